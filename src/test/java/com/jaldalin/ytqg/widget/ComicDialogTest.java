/*
 * Builds ComicDialog.StandardBuilder dialogs on a TempMoreActivity created fresh for each test and
 * checks their four texts. The first test checks that OK runs the listener while the dialog is
 * still showing and then dismisses it. The second checks that cancel, and OK with a null listener,
 * both dismiss, including for a dialog made with build() and shown separately.
 */
package com.jaldalin.ytqg.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J20: ComicDialog.StandardBuilder on a screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class ComicDialogTest {

    private TempMoreActivity screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(TempMoreActivity.class).setup().get();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsTextsAndOkRunsListenerThenDismisses() {
        List<Boolean> showingWhenOk = new ArrayList<>();
        // A one-element array lets the lambda read the dialog that is assigned only after the
        // chain returns; a plain local would not be effectively final.
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new ComicDialog.StandardBuilder(screen).setTitle("确认信息").setMessage("是否确认开通会员？")
                .setNegativeText("不了").setPositiveText("开通")
                .setOnOkListener(v -> showingWhenOk.add(dialog[0].isShowing())).show();
        // Prints the rendered dialog to standard output for reading; it asserts nothing.
        System.out.print(AppRun.screen(dialog[0].getWindow().getDecorView()));

        assertEquals("确认信息", text(dialog[0], R.id.dialog_normal_title));
        assertEquals("是否确认开通会员？", text(dialog[0], R.id.dialog_normal_message));
        assertEquals("不了", text(dialog[0], R.id.dialog_normal_cancel));
        assertEquals("开通", text(dialog[0], R.id.dialog_normal_go));
        dialog[0].findViewById(R.id.dialog_normal_go).performClick();
        // "[true]" shows the listener ran exactly once and while the dialog was still showing, so
        // the dismissal comes after it.
        assertEquals("[true]", showingWhenOk.toString());
        assertFalse(dialog[0].isShowing());
    }

    @Test
    public void cancelDismissesAndOkWithoutListenerDismissesABuiltDialog() {
        // No setters are called, so this checks cancel on the builder's defaults.
        AlertDialog cancelled = new ComicDialog.StandardBuilder(screen).show();
        cancelled.findViewById(R.id.dialog_normal_cancel).performClick();
        assertFalse(cancelled.isShowing());

        // build() does not show the dialog, so show() is called separately before OK is tried with
        // a null listener.
        AlertDialog built = new ComicDialog.StandardBuilder(screen).setOnOkListener(null).build();
        built.show();
        assertTrue(built.isShowing());
        built.findViewById(R.id.dialog_normal_go).performClick();
        assertFalse(built.isShowing());
    }
}
