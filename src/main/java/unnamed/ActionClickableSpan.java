/*
 * Clickable span that carries a ClickAction; a click only dereferences the action, so a null
 * action throws there.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionClickableSpan extends ClickableSpan
{
	public final ClickAction action;

	public ActionClickableSpan(ClickAction action) {
		super();
		this.action = action;
	}

	@Override
	public final void onClick(View view) {
		// Only requires that an action is present
		action.getClass();
	}
}
