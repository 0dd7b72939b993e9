// Stands in for the maker's com.sybelio.view.toast.YQZYToast: short android.widget.Toast messages.
package com.sybelio.view.toast;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.sybelio.utils.ContextProvider;

public final class YQZYToast {

    private YQZYToast() {
    }

    public static Toast getCustomToast(CharSequence text) {
        return Toast.makeText(ContextProvider.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public static Toast getCustomToast(@StringRes int resId) {
        return Toast.makeText(ContextProvider.getApplicationContext(), resId, Toast.LENGTH_SHORT);
    }
}
