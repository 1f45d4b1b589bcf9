package com.raldera.learnalphabetsandnumbers;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric shadow: resolves names such as "@drawable/apple" as a device does. Robolectric's copy
 * of the name parser does not skip the leading "@", so getIdentifier would return 0.
 */
@Implements(AssetManager.class)
public class ShadowResourceNames extends ShadowArscAssetManager14 {

	/**
	 * Reuses the older shadow's lookup, changing only the name.
	 */
	@Implementation
	protected static int nativeGetResourceIdentifier(long ptr, String name, String defType,
			String defPackage) {
		// "@drawable/apple" goes on as "drawable/apple"; other names pass unchanged. A null name
		// throws here.
		return ShadowArscAssetManager10.nativeGetResourceIdentifier(ptr,
				name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
	}
}
