/*
 * Checks that SmartTextView hides itself with GONE for empty text. It also checks that an exact
 * height sets maxLines to the whole lines that fit, and that the view turns INVISIBLE when not
 * even one line fits.
 */
package nz.co.synenex.fomo.rotorua.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmartTextViewTest {

	@Test
	public void heightSetsTheMaxLinesAndNoTextHidesTheView() {
		SmartTextView view = new SmartTextView(RuntimeEnvironment.getApplication());
		view.setText("");
		assertEquals(View.GONE, view.getVisibility());
		view.setText("Some text");
		assertEquals(View.VISIBLE, view.getVisibility());

		int line = view.getLineHeight();
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(line * 3 + line / 2, View.MeasureSpec.EXACTLY));
		assertEquals(3, view.getMaxLines());
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(line, View.MeasureSpec.EXACTLY));
		// Exactly one line height fits one line.
		assertEquals(1, view.getMaxLines());
		// An unspecified height puts no limit on the lines, so the view stays visible.
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertEquals(View.VISIBLE, view.getVisibility());
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(line / 2, View.MeasureSpec.EXACTLY));
		// Half a line fits no line, so the view is made invisible, though it keeps its space.
		assertEquals(View.INVISIBLE, view.getVisibility());
	}
}
