/*
 * A one-argument function bound to a KMutableProperty0. TextInputFocusListener hands one to
 * AnimConfig.animateValue, so each animated value is written to the separator's line width
 * fraction.
 */
package app.portal.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KMutableProperty0;

public final class FloatSetFunctionC extends FunctionReferenceImpl implements Function1
{
	public FloatSetFunctionC(KMutableProperty0 receiver)
	{
		super(1, receiver, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
	}

	@Override
	public Object invoke(Object p1)
	{
		// Narrowing to float happens before set; a non-Number argument throws ClassCastException.
		float p1f = ((Number) p1).floatValue();

		((KMutableProperty0) receiver).set(p1f);

		return Unit.INSTANCE;
	}
}
