/*
 * Dialog that edits one stored pet profile: kind (dog or cat), sex, neutered state, name, variety
 * and weight. initView binds the views, which initData and initListener then use. initData reads
 * profile JSON from the default MMKV store and marks the stored choices, and initListener wires
 * throttled clicks. Each pair of choice views works as a toggle backed by a boolean field, with
 * the chosen view given the shape_5dp_fef9f3_bg background and its partner shape_5dp_dadbdf_bg.
 * save checks the three text inputs, writes the profile back as JSON, calls the listener passed to
 * show, then dismisses.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalsaria.data.entity.PetInfo;
import com.app.core.App;
import com.quasanex.app.R;
import com.tencent.mmkv.MMKV;

import ad.report.JsonUtils;

import app.annotation.AppBridge;
import app.ads9.Throttle;
import app.toast.ToastUtil;
import app.ui8.BaseDialog;

import app.crypto.StringCipher;

/**
 * <pre>
 *     desc   : 宠物卡设置弹框
 * </pre>
 */
public class PetCardSettingDialog extends BaseDialog {

    /**
     * 狗view
     */
    private TextView dogView;

    /**
     * 猫view
     */
    private TextView catView;

    /**
     * 公
     */
    private TextView maleView;

    /**
     * 母
     */
    private TextView femaleView;

    /**
     * 已绝育
     */
    private TextView neuteredView;

    /**
     * 未绝育
     */
    private TextView notNeuteredView;

    /**
     * 昵称et
     */
    private EditText nameInput;

    /**
     * 品种et
     */
    private EditText varietyInput;

    /**
     * 体重et
     */
    private EditText weightInput;

    /**
     * 宠物是否是狗
     */
    private boolean isDog = true;

    /**
     * 宠物是否是公
     */
    private boolean isMale = true;

    /**
     * 宠物是否已绝育
     */
    private boolean isNeutered = true;

    /**
     * 保存监听器
     */
    private SaveListener saveListener;


    /**
     * Layout in which initView finds every pet view by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_pet_card_setting;
    }

    /**
     * 保存监听器
     */
    public interface SaveListener {

        /**
         * 保存成功
         */
        void onSave();
    }

    public PetCardSettingDialog(@NonNull @AppBridge Context context) {
        super(context);
    }

    /**
     * All controls go through Throttle.setClickThrottle instead of plain click listeners; the
     * choice views come from fields, so initView must have bound them first or null views would be
     * passed.
     */
    @Override
    public void initListener() {
        //关闭
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::close);
        //点击狗
        Throttle.setClickThrottle(dogView, this::selectDog);
        //点击猫
        Throttle.setClickThrottle(catView, this::selectCat);
        //点击公
        Throttle.setClickThrottle(maleView, this::selectMale);
        //点击母
        Throttle.setClickThrottle(femaleView, this::selectFemale);
        //已绝育
        Throttle.setClickThrottle(neuteredView, this::selectNeutered);
        //未绝育
        Throttle.setClickThrottle(notNeuteredView, this::selectNotNeutered);
        //保存
        Throttle.setClickThrottle(findViewById(R.id.tv_save), this::save);
    }

    @Override
    public void initData() {
        // Reads the stored profile JSON from the default MMKV store, using a key produced by
        // StringCipher.decrypt.
        String s = MMKV.defaultMMKV().decodeString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        PetInfo petInfo = JsonUtils.fromJson(s,PetInfo.class);
        // With no parsed profile, only dog, male and neutered are highlighted, which matches the
        // true defaults of isDog, isMale and isNeutered, so the view and the flags agree before
        // any click.
        if (petInfo == null) {
            dogView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
            dogView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

            maleView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
            maleView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

            neuteredView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
            neuteredView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
        } else {
            // Flags are copied before the views change so that save reproduces the stored choices
            // even if the user clicks nothing; the stored isNeuter value feeds isNeutered.
            isDog = petInfo.isDog;
            isMale = petInfo.isMale;
            isNeutered = petInfo.isNeuter;
            // Only the stored side of each pair is highlighted here and its partner is left as the
            // layout drew it, unlike the select methods, which restyle both views of a pair.
            if (petInfo.isDog) {
                dogView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                dogView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
            } else {
                catView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                catView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            if (petInfo.isMale) {
                maleView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                maleView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
            } else {
                femaleView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                femaleView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            if (petInfo.isNeuter) {
                neuteredView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                neuteredView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
            } else {
                notNeuteredView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                notNeuteredView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            // Weight is kept and restored as text, not as a number, just like name and variety.
            nameInput.setText(petInfo.name);
            varietyInput.setText(petInfo.variety);
            weightInput.setText(petInfo.weight);
        }
    }

    /**
     * Highlights dog, greys out cat and sets isDog; selectCat does the mirror image, so after
     * either click exactly one view of the pair shows the chosen style.
     */
    private void selectDog() {
        dogView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        dogView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        catView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        catView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
        isDog = true;
    }

    /**
     * Mirror of selectDog: cat gets the chosen background, dog the grey one, and isDog becomes
     * false.
     */
    private void selectCat() {
        dogView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        dogView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        catView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        catView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
        isDog = false;
    }

    /**
     * Same toggle for sex: male gets the fef9f3 background, female the dadbdf one, and isMale
     * becomes true.
     */
    private void selectMale() {
        maleView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        maleView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        femaleView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        femaleView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        isMale = true;
    }

    /**
     * Mirror of selectMale, leaving isMale false.
     */
    private void selectFemale() {
        femaleView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        femaleView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        maleView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        maleView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        isMale = false;
    }

    /**
     * Neutered toggle; the flag it sets becomes the neuter value of the PetInfo built in save.
     */
    private void selectNeutered() {
        neuteredView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        neuteredView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        notNeuteredView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        notNeuteredView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        isNeutered = true;
    }

    /**
     * Mirror of selectNeutered, leaving isNeutered false.
     */
    private void selectNotNeutered() {
        notNeuteredView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        notNeuteredView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        neuteredView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        neuteredView.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        isNeutered = false;
    }

    /**
     * Back closes without saving, so choices made since initData are dropped and the stored
     * profile stays as it was.
     */
    private void close() {
        dismiss();
    }

    /**
     * Checks name, variety and weight in that order; the first empty one shows its own toast and
     * returns, so nothing is stored and the dialog stays open. TextUtils.isEmpty does not trim, so
     * text of only spaces passes.
     */
    private void save() {
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            ToastUtil.show(App.instance, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        if (TextUtils.isEmpty(varietyInput.getText().toString())) {
            ToastUtil.show(App.instance, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        if (TextUtils.isEmpty(weightInput.getText().toString())) {
            ToastUtil.show(App.instance, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Arguments follow PetInfo's constructor order: isDog, name, isMale, variety, isNeutered,
        // weight.
        PetInfo petInfo = new PetInfo(isDog, nameInput.getText().toString(),
            isMale, varietyInput.getText().toString(), isNeutered,
            weightInput.getText().toString());

        // Replaces any profile already stored under this StringCipher key with the new JSON.
        MMKV.defaultMMKV().encode(StringCipher.decrypt(new byte[]{}, new byte[]{}), JsonUtils.toJson2(petInfo));
        // The listener runs only after the write, so its onSave can read the new profile; it is
        // the one handed to show(SaveListener).
        saveListener.onSave();
        dismiss();
    }

    @Override
    public void initView() {
        // Binds the nine views by id; the remaining lifecycle methods dereference these fields.
        dogView = findViewById(R.id.tv_dog);
        catView = findViewById(R.id.tv_cat);
        maleView = findViewById(R.id.tv_male);
        femaleView = findViewById(R.id.tv_female);
        // tv_yes and tv_not are the neutered and not-neutered choices.
        neuteredView = findViewById(R.id.tv_yes);
        notNeuteredView = findViewById(R.id.tv_not);
        nameInput = findViewById(R.id.et_name);
        varietyInput = findViewById(R.id.et_variety);
        weightInput = findViewById(R.id.et_weight);
    }

    /**
     * Stores the callback that save later calls, then shows the dialog through BaseDialog.
     */
    public void show(SaveListener saveListener) {
        this.saveListener = saveListener;
        super.show();
    }
}
