/*
 * Routes each event of type T to one handler: the first in list order whose filter accepts it.
 * Handlers come from HandlerConfig, whose filter and action a configuration lambda fills in inside
 * a HandlerScope. register puts each scope's batch at the front of the dispatcher's list, so
 * handlers registered later are tried first. TypedHandlerBuilder makes handlers that accept only
 * events whose runtime class can be assigned to a given class.
 */
package app.notify;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

public final class EventDispatcher<T> {

	public static final class HandlerConfig<T> {
		public Function1<? super T, Unit> action;
		/**
		 * Starts as a filter that accepts every event, so a config that sets only an action
		 * matches everything.
		 */
		public Function1<? super T, Boolean> filter = AcceptAllFilter.INSTANCE;

		public final void setAction(Function1<? super T, Unit> function1) {
			Intrinsics.checkNotNullParameter(function1, "action");
			this.action = function1;
		}

		public final void setFilter(Function1<? super T, Boolean> function1) {
			Intrinsics.checkNotNullParameter(function1, "filter");
			this.filter = function1;
		}

		public static final class AcceptAllFilter extends Lambda implements Function1 {
			public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();

			@Override
			public Object invoke(Object p1) {
				return Boolean.TRUE;
			}

			public AcceptAllFilter() {
				super(1);
			}
		}
	}

	public static final class TypedHandlerBuilder<R> {
		public Function1<? super R, Unit> action;
		public final Class<R> klass;
		public Function1<? super R, Boolean> filter;

		public TypedHandlerBuilder(Class<R> klass) {
			Intrinsics.checkNotNullParameter(klass, "klass");
			this.klass = klass;
			this.filter = AcceptAllPredicate.INSTANCE;
		}

		/**
		 * Needs an action set beforehand, else it throws IllegalStateException. The handler's
		 * filter reads this builder's filter field on each call, so a filter changed after build
		 * still applies to handlers already built.
		 */
		public final <T> EventHandler<T> build() {
			Function1<? super R, Unit> action = this.action;
			if (action == null)
				throw new IllegalStateException();

			Class<R> klass = this.klass;

			final class TypeFilter extends Lambda<Boolean> implements Function1<T, Boolean> {
				@Override
				public Boolean invoke(T p1) {
					Intrinsics.checkNotNullParameter(p1, "it");
					// The class test runs first and short-circuits, so the user filter only ever
					// sees events that can be assigned to klass.
					return klass.isAssignableFrom(p1.getClass())
							&& ((Boolean) ((Function1) TypedHandlerBuilder.this.filter).invoke(p1)).booleanValue();
				}

				public TypeFilter() {
					super(1);
				}
			}

			return new EventHandler<>(new TypeFilter(),
					new ActionAdapter(action));
		}

		/**
		 * Wraps the action so the handler always yields Unit, whatever the wrapped function
		 * returns.
		 */
		public static final class ActionAdapter extends Lambda implements Function1 {
			public final Function1 action;

			@Override
			public Object invoke(Object obj) {
				Intrinsics.checkNotNullParameter(obj, "it");
				this.action.invoke(obj);
				return Unit.INSTANCE;
			}

			public ActionAdapter(Function1 function1) {
				super(1);
				this.action = function1;
			}
		}

		public static final class AcceptAllPredicate extends Lambda implements Function1 {
			public static final AcceptAllPredicate INSTANCE = new AcceptAllPredicate();

			@Override
			public Object invoke(Object p1) {
				return Boolean.TRUE;
			}

			public AcceptAllPredicate() {
				super(1);
			}
		}
	}

	public final class HandlerScope {
		public final List<EventHandler<T>> handlers = new ArrayList<>();

		/**
		 * Runs init on a fresh config, then appends a handler built from it. An init that leaves
		 * the action unset throws IllegalStateException and adds nothing.
		 */
		public final void addHandler(Function1<? super HandlerConfig<T>, Unit> function1) {
			Intrinsics.checkNotNullParameter(function1, "init");
			Collection<EventHandler<T>> futures = handlers;
			HandlerConfig<T> HandlerConfig = new HandlerConfig<>();
			function1.invoke(HandlerConfig);
			Function1<? super T, Unit> function = HandlerConfig.action;
			if (function == null)
				throw new IllegalStateException();
			else {
				futures.add(new EventHandler<>(HandlerConfig.filter, function));
			}
		}
	}

	/**
	 * Pairs a filter with an action. The casts only narrow the wildcard types, and neither
	 * argument may be null.
	 */
	public static final class EventHandler<T> {
		public final Function1<T, Boolean> filter;
		public final Function1<T, Unit> action;

		public EventHandler(Function1<? super T, Boolean> function1, Function1<? super T, Unit> function12) {
			Intrinsics.checkNotNullParameter(function1, "filter");
			Intrinsics.checkNotNullParameter(function12, "action");
			this.filter = (Function1<T, Boolean>) function1;
			this.action = (Function1<T, Unit>) function12;
		}
	}

	public final List<EventHandler<T>> handlers = new ArrayList<>();

	public final void dispatch(T param) {
		Intrinsics.checkNotNullParameter(param, "param");
		for (EventHandler<T> element : handlers)
			if (element.filter.invoke(param).booleanValue()) {
				element.action.invoke(param);
				return;
			}
		// Reached only when no filter accepted the event, which includes the case of no handlers
		// at all.
		throw new NoSuchElementException("Collection contains no element matching the predicate.");
	}

	public final void register(Function1<? super HandlerScope, Unit> presenter) {
		Intrinsics.checkNotNullParameter(presenter, "init");
		HandlerScope presenter2 = new HandlerScope();
		presenter.invoke(presenter2);
		int idx = 0;
		// Inserting at index 0 puts the new batch ahead of everything registered before and keeps
		// its own order: registering [A] and then [B, C] gives [B, C, A].
		handlers.addAll(idx, presenter2.handlers);
	}
}
