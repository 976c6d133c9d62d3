/*
 * Builds a view tree from markup held on a PageBuilder. The constructor takes either the page's
 * title string (when useAltMarkup is set) or its XML layout and loads it into a pull parser that
 * is not namespace aware. inflate then reads that stream once from start to end. For each start
 * tag, parseElement passes the lower-cased tag name, then each attribute, then a close signal to
 * the handler at the head of the ViewMaker's handler collection. Each end tag calls onOpen on that
 * head handler. Finally the collected title is written back to the page and the container
 * builder's view is returned.
 */
package app.portal.builder;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import java.io.StringReader;
import java.util.Locale;

import app.graphics.PageBuilder;
import app.graphics.TypefaceProvider;
import app.image.loader.ImageLoadCallback;
import app.anim.config.ContextUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlViewInflater {
	/**
	 * Receives its input in the constructor and is shared with parseElement, which reads the tag
	 * the parser is currently on.
	 */
	private final XmlPullParser xmlParser;
	private final PageBuilder page;
	/**
	 * Stays null until inflate runs, so parseElement only works while inflate is looping.
	 */
	private ViewMaker viewMaker;
	private final boolean useAltMarkup;
	private final ImageLoadCallback imageLoader;
	private final TypefaceProvider fontsSource;
	
	public XmlViewInflater(PageBuilder page, boolean useAltMarkup, ImageLoadCallback imageLoader, TypefaceProvider fontsSource) {
		Intrinsics.checkNotNullParameter(page, "page");
		Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
		Intrinsics.checkNotNullParameter(fontsSource, "fontsSource");
		this.page = page;
		this.useAltMarkup = useAltMarkup;
		this.imageLoader = imageLoader;
		this.fontsSource = fontsSource;
		
		// Any XmlPullParserException from the factory or from setInput is rethrown as an unchecked
		// IllegalArgumentException, so the constructor declares no checked exception.
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			Intrinsics.checkNotNullExpressionValue(parserFactory, "parserFactory");
			parserFactory.setNamespaceAware(false);
			XmlPullParser parser = parserFactory.newPullParser();
			Intrinsics.checkNotNullExpressionValue(parser, "parserFactory.newPullParser()");
			this.xmlParser = parser;
			// The alt markup flag decides the source: true parses page.getTitle(), false parses
			// page.getXmlLayout().
			String xml = useAltMarkup ? page.getTitle() : page.getXmlLayout();
			xmlParser.setInput(new StringReader(xml));
		} catch (XmlPullParserException e) {
			throw new IllegalArgumentException(e);
		}
	}
	
	public View inflate(ViewGroup containerView) {
		Intrinsics.checkNotNullParameter(containerView, "container");
		viewMaker = new ViewMaker(
			containerView,
			useAltMarkup,
			imageLoader,
			fontsSource,
			page
		);

		try {
			// The event type is read before next() advances the parser. Once next() returns
			// END_DOCUMENT, the following check stops the loop. Text, comments and other events
			// are read and ignored. After one full pass the parser stays at END_DOCUMENT, so a
			// later inflate call builds a fresh ViewMaker but never enters the loop.
			while (xmlParser.getEventType() != XmlPullParser.END_DOCUMENT) {
				switch (xmlParser.next()) {
					case XmlPullParser.START_TAG:
						parseElement();
						break;

					case XmlPullParser.END_TAG: {
						ViewMaker.Handler handler = viewMaker.handlers.peekFirst();
						if (handler != null) {
							handler.onOpen();
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Parse failed, line #" + xmlParser.getLineNumber(), e);
		}
		
		// Store the parsed text on the page
		ViewMaker body = viewMaker;
		// The title gathered by the container builder during parsing becomes the page's text
		// before the view is built.
		body.page.setText(body.containerBuilder.title);
		
		// Get root view
		return body.containerBuilder.createView();
	}
	
	public void parseElement() {
		ViewMaker builder = viewMaker;
		// The locale comes from the container's resource configuration, so tag names are
		// lower-cased by the device locale rather than a fixed one.
		final Configuration cfg = builder.rootContainer.getContext().getResources().getConfiguration();
		Locale locale = ContextUtilsKt.configurationLocale(cfg);
		String tagName = xmlParser.getName().toLowerCase(locale);
		// The head handler is read again before each callback, so if onSelect or onChange changes
		// the head, the next callback goes to the new handler. A null head skips the callback.
		ViewMaker.Handler startHandler = viewMaker.handlers.peekFirst();
		if (startHandler != null) {
			startHandler.onSelect(tagName);
		}
		int count = xmlParser.getAttributeCount();
		
		for (int i = 0 ; i < count ; i += 1) {
			String attrName = xmlParser.getAttributeName(i);
			String attrValue = xmlParser.getAttributeValue(i);
			ViewMaker.Handler attrHandler = viewMaker.handlers.peekFirst();
			if (attrHandler != null) {
				attrHandler.onChange(attrName, attrValue);
			}
		}
		
		ViewMaker.Handler endHandler = viewMaker.handlers.peekFirst();
		if (endHandler != null) {
			endHandler.onClose();
		}
	}
}
