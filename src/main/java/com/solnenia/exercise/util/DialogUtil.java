/*
 * Builds dialogs without showing them: a progress dialog, and an alert dialog whose two buttons
 * forward clicks to one DialogButtonClickListener. The caller shows and dismisses the returned
 * dialog itself.
 */
package com.solnenia.exercise.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtil {

    /**
     * The private constructor limits the class to its static helpers.
     */
    private DialogUtil() {}
    
    /**
     * 创建进度框
     */
    public static ProgressDialog createProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setCancelable(cancelable);

        // A null message leaves the progress dialog with no message text.
        if (message != null) {
            progress.setMessage(message);
        }
        return progress;
    }

    /**
     * 创建弹出框
     */
    public static AlertDialog createAlertDialog(Context context, String title, 
            String message, 
            String positiveTxt, 
            String negitiveTxt, 
            boolean cancelable,
            final DialogButtonClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(title != null) {
            builder.setTitle(title);
        }
        if(message != null) {
            builder.setMessage(message);
        }
        // The button index is dropped, so the listener tells the two buttons apart only by which
        // of its two methods is called.
        builder.setNegativeButton(negitiveTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNegativeButtonClick(dialog);
            }
        });
        
        builder.setPositiveButton(positiveTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPositiveButtonClick(dialog);
            }
        });
        
        // cancelable decides whether the back key can close the dialog without a button press, in
        // which case neither listener method runs.
        builder.setCancelable(cancelable);
        
        return builder.create();
    }
    
    
    public interface DialogButtonClickListener {
        public void onNegativeButtonClick(DialogInterface dialog);
        public void onPositiveButtonClick(DialogInterface dialog);
    }

}
