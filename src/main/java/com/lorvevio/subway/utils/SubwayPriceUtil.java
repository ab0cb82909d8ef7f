/*
 * Maps a distance to a fare: fixed prices through 28, then one more for each started 10 beyond it.
 */
package com.lorvevio.subway.utils;

public class SubwayPriceUtil {
	private static final float[] section_distance = new float[] { 6, 12, 20, 28, 1000f };
	private static final int[] section_price = new int[] { 2, 3, 4, 5 };
	private static final float maxMiles =28;
	public static int CalculationPrice(float distance) {
		int section = 0;
		for (section = 0; section < section_distance.length; section++) {
			if (distance <= section_distance[section]) {
				break;

			}
		}
		if (section < section_price.length)
			return section_price[section];
		else {
			// beyond maxMiles: one more per started 10 units of distance
			int temp = (int) (distance - maxMiles);
			return 5 + (temp % 10 == 0 ? (temp / 10) : (temp / 10 + 1));
		}
	}
}
