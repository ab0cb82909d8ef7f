/*
 * Maps a line number to its route image, loaded through SaveMemoryForImg.
 */
package com.lorvevio.subway.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvevio.www.subway.R;

public class GetImgWay {
	public static Bitmap choiseImg(Context context,int way){
		Bitmap img=null;
		// Only values 1 to 5 load an image. Any other value skips every case and returns null, so
		// callers must handle a missing bitmap.
		switch (way) {
		case 1:
			img=SaveMemoryForImg.getResourceImg(context, R.drawable.wayfrist);
			break;
		case 2:
			img=SaveMemoryForImg.getResourceImg(context, R.drawable.waysecend);
			break;
		case 3:
			img=SaveMemoryForImg.getResourceImg(context, R.drawable.waythrid);
			break;
		case 4:
			img=SaveMemoryForImg.getResourceImg(context, R.drawable.wayfour);
			break;
		case 5:
			img=SaveMemoryForImg.getResourceImg(context, R.drawable.wayfifth);
			break;
		}
		return img;
	}
}
