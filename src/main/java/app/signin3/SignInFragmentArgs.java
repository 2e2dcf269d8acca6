/*
 * Carries the sign-in screen's one navigation argument, the isZalvoNexFlow flag, read from a
 * Bundle by fromBundle, the only way to create an instance. The flag sits in a map and defaults to
 * false when the bundle lacks it.
 */
package app.signin3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

@SuppressWarnings("unchecked")
public class SignInFragmentArgs implements NavArgs {

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignInFragmentArgs that = (SignInFragmentArgs) o;

        // fromBundle always stores the key, so for instances it builds both sides agree here and
        // the boolean comparison decides.
        if (arguments.containsKey("isZalvoNexFlow") != that.arguments.containsKey("isZalvoNexFlow")) {
            return false;
        }
        return isZalvoNexFlow() == that.isZalvoNexFlow();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        result = 31 * result + (isZalvoNexFlow() ? 1 : 0);
        return result;
    }

    /**
     * Raw map keyed by argument name; since the key is always present, the unboxing in
     * isZalvoNexFlow never meets null.
     */
    private final HashMap arguments = new HashMap<>();

    private SignInFragmentArgs() {}

    @SuppressWarnings("unchecked")
    @NonNull
    public static SignInFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SignInFragmentArgs __result = new SignInFragmentArgs();
        // Sets the class loader so the bundle can unparcel its contents using this app's classes.
        bundle.setClassLoader(SignInFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isZalvoNexFlow")) {
            boolean isZalvoNexFlow = bundle.getBoolean("isZalvoNexFlow");
            __result.arguments.put("isZalvoNexFlow", isZalvoNexFlow);
        } else {
            __result.arguments.put("isZalvoNexFlow", false);
        }
        return __result;
    }

    public boolean isZalvoNexFlow() {
        return (Boolean) arguments.get("isZalvoNexFlow");
    }

    @Override
    public String toString() {
        return "SignInFragmentArgs{"
                + "isZalvoNexFlow=" + isZalvoNexFlow()
                + "}";
    }
}
