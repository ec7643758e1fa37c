/*
 * Checks the checked-change observables of CompoundButtonBindings and RadioGroupBindings on
 * widgets built in code. Each test subscribes into a list, changes the checked state, disposes the
 * subscription and changes it once more. It then compares the list: first the state at
 * subscription, then one item per change, and nothing after dispose.
 */
package com.widget.checkedchanges;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The checked-changes observables emit the current state first, then each change, until disposed. */
@RunWith(RobolectricTestRunner.class)
public class CheckedChangesTest {

    /**
     * The application context lets the widgets be constructed without an activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void checkBoxEmitsInitialStateThenEachToggleUntilDisposed() {
        CheckBox box = new CheckBox(context);
        // The box is checked before subscribing, so the first emission is true.
        box.setChecked(true);
        List<Boolean> seen = new ArrayList<>();
        Disposable d = CompoundButtonBindings.checkedChanges(box).subscribe(seen::add);

        box.setChecked(false);
        box.setChecked(true);
        d.dispose();
        // This change comes after dispose and must not reach the list.
        box.setChecked(false);

        assertEquals(Arrays.asList(true, false, true), seen);
    }

    @Test
    public void radioGroupEmitsInitialIdThenEachNewCheckedIdUntilDisposed() {
        RadioGroup group = new RadioGroup(context);
        for (int id : new int[]{11, 12}) {
            RadioButton b = new RadioButton(context);
            // Ids 11 and 12 let group.check find the buttons.
            b.setId(id);
            group.addView(b);
        }
        List<Integer> seen = new ArrayList<>();
        Disposable d = RadioGroupBindings.checkedChanges(group).subscribe(seen::add);

        group.check(11);
        group.check(12);
        // clearCheck reports -1, the same value emitted at subscription when no button is checked.
        group.clearCheck();
        d.dispose();
        // This check comes after dispose, so 11 must not be recorded a second time.
        group.check(11);

        assertEquals(Arrays.asList(-1, 11, 12, -1), seen);
    }
}
