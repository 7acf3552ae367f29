/*
 * Shared chart constants: a line-chart limit of six and a translucent black color.
 */
package com.torrarex.chatlib.mbi.dto.common;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public interface ChartConstants {
	int LINE_CHART_MAX_SHOW = 6;

	@ColorInt
	int HIGHLIGHT_COLOR = Color.parseColor("#25000000");
}
