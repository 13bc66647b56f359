/*
 * Shows short toasts: a message at the default position, or a custom view centred on screen. It
 * does nothing when given null.
 */
package com.solnenia.commonutil;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        // The application context is used so the toast holds no reference to an Activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void viewToast(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
