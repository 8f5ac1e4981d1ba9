/*
 * Builds an AlertDialog from a custom inflated layout with a title, a message and two buttons,
 * using a dialog theme. StandardBuilder inflates the view in its constructor, so each setter edits
 * those views directly and returns the builder for chaining. build or show creates the dialog and
 * stores it in mDialog. The button handlers read mDialog at click time, so they act on whichever
 * dialog was created last.
 */
package com.jaldalin.ytqg.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldalin.ytqg.R;

public class ComicDialog {

    public static class StandardBuilder {

        private Context mContext;
        /**
         * Null until build or show is called, and replaced each time either one runs.
         */
        private AlertDialog mDialog;
        private AlertDialog.Builder builder;

        private TextView titleTv;
        private TextView msgTv;

        private Button cancelBtn;
        private Button goBtn;


        public StandardBuilder(Context context)
        {
            this.mContext = context;
            this.builder = new AlertDialog.Builder(context, R.style.NormalDialog);

            // With a null parent, the root view's layout_ attributes are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.standard_dialog,
                    null, false);

            msgTv = (TextView) view.findViewById(R.id.dialog_normal_message);
            titleTv = (TextView) view.findViewById(R.id.dialog_normal_title);
            cancelBtn = (Button) view.findViewById(R.id.dialog_normal_cancel);
            // Default cancel action: it dismisses the dialog only if one has been created.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }

                }
            });
            goBtn = (Button) view.findViewById(R.id.dialog_normal_go);


            this.builder.setView(view);
        }

        /**
         * Replaces the default dismissing listener, so the dialog stays open unless l dismisses
         * it.
         */
        public StandardBuilder setOnCancelListener(View.OnClickListener l)
        {

            cancelBtn.setOnClickListener(l);
            return this;
        }

        public StandardBuilder setOnOkListener(final View.OnClickListener l)
        {

            // Wraps l so the dialog is dismissed after l runs. A null l gives a plain dismiss
            // button. Until this method is called, the OK button has no click listener.
            goBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (l != null) {
                        l.onClick(v);
                    }

                    mDialog.dismiss();
                }
            });
            return this;
        }
        public StandardBuilder setMessage(String messageStr) {
            msgTv.setText(messageStr);
            return this;
        }

        /**
         * The value is read as scaled pixels (sp), the unit that TextView.setTextSize(float) uses.
         */
        public StandardBuilder setMessageTextSize(int textSize) {
            msgTv.setTextSize(textSize);
            return this;
        }

        public StandardBuilder setTitle(String titleStr) {
            titleTv.setText(titleStr);
            return this;
        }

        public StandardBuilder showTitle(boolean show) {

            if (show == true) {
                titleTv.setVisibility(View.VISIBLE);
            }
            else {
                titleTv.setVisibility(View.GONE);
            }
            return this;
        }

        public StandardBuilder setNegativeText(String text)
        {
            cancelBtn.setText(text);
            return this;
        }

        public StandardBuilder setPositiveText(String text)
        {
            goBtn.setText(text);
            return this;
        }

        /**
         * Unlike show, this only creates the dialog, and the caller must show it.
         */
        public AlertDialog build() {
            mDialog = builder.create();
            return mDialog;
        }

        public AlertDialog show() {
            mDialog = builder.show();
            return mDialog;
        }
    }
}
