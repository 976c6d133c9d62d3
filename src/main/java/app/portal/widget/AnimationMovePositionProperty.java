/*
 * A bound Kotlin property that lets a float animation drive an AvatarUnderline. Reads return its
 * animationProgress. Writes go through AvatarUnderline.animateTo instead of assigning that field
 * directly.
 */
package app.portal.widget;

import com.fenbeza.portal.view.AvatarUnderline;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class AnimationMovePositionProperty extends MutablePropertyReference0Impl
{
	@Override
	public Object get()
	{
		return ((AvatarUnderline) receiver).animationProgress;
	}

	@Override
	public void set(Object value)
	{
		AvatarUnderline.animateTo((AvatarUnderline) receiver, ((Number) value).floatValue());
	}

	public AnimationMovePositionProperty(AvatarUnderline receiver)
	{
		super(receiver, AvatarUnderline.class, "animationMovePosition", "getAnimationMovePosition()F", 0);
	}
}
