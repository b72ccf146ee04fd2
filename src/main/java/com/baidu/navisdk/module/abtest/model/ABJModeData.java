/*
 * Data for one A/B experiment, built on ABTestData with its context. It reports a fixed log tag
 * and event id 17, and does nothing with the config bundle passed to parseConfig.
 */
package com.baidu.navisdk.module.abtest.model;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.baidu.navisdk.module.statistics.abtest.ABTestContext;

public final class ABJModeData extends ABTestData {

	static {
		new Companion(null);
	}

	public ABJModeData(@NotNull ABTestContext mContext) {
		super(mContext);
	}

	@NotNull
	@Override
	public String getTag() {
		return "Statistics-ABJModeData";
	}

	@Override
	public void parseConfig(@Nullable Bundle configBundle) {

	}

	@Override
	public int getEventId() {
		// The id is a constant, so every instance reports the same event id.
		return 17;
	}
	public static final class Companion {
		private Companion(){
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
