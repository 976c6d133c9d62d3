/*
 * A Resources subclass whose formatted getString survives an argument that does not fit its format
 * conversion. That conversion is rewritten to %s and the string is formatted again, using the
 * locale from this resource configuration. It is built on the given assets, display metrics and
 * configuration.
 */
package app.portal.widget;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.anim.config.ContextUtilsKt;

import java.util.Arrays;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SafeFormatResources extends Resources
{
	public SafeFormatResources(
			Resources loader,
			AssetManager assets,
			DisplayMetrics metrics,
			Configuration config
	)
	{
		super(assets, metrics, config);
	}

	@NotNull
	public String getString(int id, Object... formatArgs)
	{
		// The arguments are copied into a fresh array before each formatting attempt, so the
		// caller's array is passed on only as a copy.
		Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");

		String s;
		try
		{
			s = super.getString(id, Arrays.copyOf(formatArgs, formatArgs.length));
			Intrinsics.checkNotNullExpressionValue(s, "super.getString(id, *formatArgs)");
			
		}
		catch (IllegalFormatConversionException exception)
		{
			// Example: raw text "%1$d left" given a String argument fails on conversion d. The
			// pattern matches "%1$d" and yields "%1$s left". Every specifier using d is rewritten,
			// whether positional or plain.
			String raw = super.getString(id);
			Intrinsics.checkNotNullExpressionValue(raw, "super.getString(id)");

			// replace the failing conversion with %s and format again
			String format = Pattern.compile(
					"%(\\d+\\$|)" + exception.getConversion()
			).matcher(raw).replaceAll("%$1s");

			Intrinsics.checkNotNullExpressionValue(format, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
			Configuration configuration = getConfiguration();
			Intrinsics.checkNotNullExpressionValue(configuration, "configuration");
			Locale locale = ContextUtilsKt.configurationLocale(configuration);

			Object[] args = Arrays.copyOf(formatArgs, formatArgs.length);
			// Only one retry is made. A mismatch on a different conversion is not caught here and
			// propagates to the caller.
			s = String.format(locale, format, Arrays.copyOf(args, args.length));
			Intrinsics.checkNotNullExpressionValue(s, "java.lang.String.format(locale, format, *args)");
		}

		return s;
	}
}
