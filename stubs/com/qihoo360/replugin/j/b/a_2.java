// Plain stand-in for the plug-in framework's content-resolver insert (com.qihoo360.replugin.j.b.a_2.a).
// Like the framework's client inside its host, a failed provider call gives null, not an exception.
package com.qihoo360.replugin.j.b;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public final class a_2 {

    private a_2() {
    }

    public static Uri a(Context context, Uri uri, ContentValues values) {
        try {
            return context.getContentResolver().insert(uri, values);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
