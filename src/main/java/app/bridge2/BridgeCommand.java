/*
 * Turns the semicolon-separated "name" string of a JSON object into BridgeCommand objects and runs
 * some of them through ApiExecutor. parseCommands splits the string, keeps each segment whose
 * a_2.a result is not a_2.None, and parses that segment's quoted arguments in parentheses.
 * dispatch forwards a command to ApiExecutor.invoke only when it has exactly three arguments, the
 * first empty and the other two not.
 */
package app.bridge2;

import android.text.TextUtils;

import com.alipay.sdk.m.v.a_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.bridge.ApiExecutor;
import com.app.core.App;

public class BridgeCommand {
    public String name;
    public a_2 type;
    public String[] args;

    public BridgeCommand(String name) {
        this.name = name;
    }

    /**
     * Returns null, not an empty array, for a null or empty string; String.split drops trailing
     * empty pieces, so "a();b();" gives two segments.
     */
    public static String[] splitCommands(String name) {
        return !TextUtils.isEmpty(name) ? name.split(";") : null;
    }

    // Extracts the quoted, comma-separated arguments between the outer parentheses.
    public static String[] parseArgs(String text) {
        List<String> args = new ArrayList<>();
        int index_begin = text.indexOf('(');
        int index_end = text.lastIndexOf(')');
        if (index_begin != -1 && index_end != -1 && index_end > index_begin) {
            String argstr = text.substring(index_begin + 1, index_end);
            // The -1 limit keeps trailing empty pieces; for "x('', 'run', 'p')" the pieces are
            // "'", "run" and "p'", which the next line turns into "", "run" and "p".
            String[] argss = argstr.split("' *, *'", -1);
            for (String arg : argss) {
                arg = arg.trim().replaceAll("'", "").replaceAll("\"", "");
                args.add(arg);
            }
            return args.toArray(new String[0]);
        }
        return null;
    }

    public static void dispatch(BridgeCommand cmd) {
        String[] args = cmd.getArgs();
        // Segments without parentheses get null args from parseArgs and stop here.
        if (args == null || args.length != 3) return;
        if (TextUtils.equals("", args[0])) {
            ApiExecutor executor = ApiExecutor.from(App.context);
            if (TextUtils.isEmpty(args[1]) || TextUtils.isEmpty(args[2])) return;
            executor.invoke(args[1], args[2]);
        }
    }

    public static List<BridgeCommand> parseCommands(JSONObject obj) {
        List<BridgeCommand> results = new ArrayList<>();
        if (obj == null) return results;
        String[] names = splitCommands(obj.optString("name", ""));
        if (names == null) return results;
        for (int idx = 0; idx < names.length; idx++) {
            a_2 operation = a_2.a(names[idx]);
            if (operation == a_2.None) continue;
            BridgeCommand cmd = new BridgeCommand(names[idx], operation);
            cmd.args = parseArgs(names[idx]);
            results.add(cmd);
        }
        return results;
    }

    public a_2 getType() {
        return type;
    }

    public String[] getArgs() {
        return this.args;
    }

    public String getName() {
        return this.name;
    }

    public BridgeCommand(String name, a_2 type) {
        this.name = name;
        this.type = type;
    }
}
