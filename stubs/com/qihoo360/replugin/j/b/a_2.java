// Plain stand-in for the plug-in framework's content-resolver insert (com.qihoo360.replugin.j.b.a_2.a).
package com.qihoo360.replugin.j.b;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public final class a_2 {

    private a_2() {
    }

    public static Uri a(Context context, Uri uri, ContentValues values) {
        return context.getContentResolver().insert(uri, values);
    }
}
