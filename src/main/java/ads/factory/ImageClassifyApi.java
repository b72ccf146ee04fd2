/*
 * Declares Retrofit endpoints that post a Base64 image as a form field to image-classify paths for
 * plants, animals and ingredients, each returning an RxJava Observable of RecognitionResult. A
 * null count argument is omitted from the form body.
 */
package ads.factory;

import com.zalsaria.data.entity.RecognitionResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ImageClassifyApi {

    @POST("rest/2.0/image-classify/v1/plant")
    @FormUrlEncoded
    Observable<RecognitionResult> classifyPlant(@Field("image") String base64Image, @Field("baike_num") Integer number);

    @POST("rest/2.0/image-classify/v1/animal")
    @FormUrlEncoded
    Observable<RecognitionResult> classifyAnimal(@Field("image") String base64Image, @Field("top_num") Integer topNum, @Field("baike_num") Integer baikeNum);

    @POST("rest/2.0/image-classify/v1/classify/ingredient")
    @FormUrlEncoded
    Observable<RecognitionResult> classifyIngredient(@Field("image") String base64Image, @Field("top_num") Integer topNum);

}
