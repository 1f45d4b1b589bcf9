/*
 * Activity that only shows the spell layout and has no logic of its own.
 */
package com.raldera.learnalphabetsandnumbers;

import android.app.Activity;
import android.os.Bundle;

public class Spell extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spell);
	}
}
