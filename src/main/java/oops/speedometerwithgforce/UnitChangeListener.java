/*
 * Each unit button gets its own instance carrying its number; a tap records it in
 * unitOfMeasurement, recolours all three buttons and rewrites the max-speed label.
 */
package oops.speedometerwithgforce;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

/**
 * A unit button's tap: 1 is km/h, 2 mph and 3 knots. The tapped button turns speedColor and the
 * others dimColor, the unit label takes the button's word, and the max speed is shown in the unit.
 */
public final class UnitChangeListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int unit;

    public UnitChangeListener(MainActivity activity, int unit) {
        this.activity = activity;
        this.unit = unit;
    }

    @Override
    public final void onClick(View v) {
        // unit must be 1 to 3: it indexes buttons as unit - 1, so any other value leaves every
        // button dim and then throws ArrayIndexOutOfBoundsException below.
        activity.unitOfMeasurement = unit;
        Button[] buttons = {activity.kmhButton, activity.mphButton, activity.knotsButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setTextColor(Color.parseColor(i == unit - 1 ? activity.speedColor : activity.dimColor));
        }
        activity.unitLabel.setText(buttons[unit - 1].getText());
        // maxSpeed stays in km/h; the factors are the location listener's.
        double factor = unit == 2 ? 0.621371D : unit == 3 ? 0.539957D : 1.0D;
        // The cast truncates: a maxSpeed of 72 km/h in knots is 72 × 0.539957 = 38.88, shown as
        // 38.
        activity.maxSpeedLabel.setText("" + (int)(activity.maxSpeed * factor));
    }
}
