/*
 * Backs a grid with one ImageView per entry of an int array of drawable ids. getCount is the array
 * length, getItem returns the id itself, getItemId returns the position, and getView fills a
 * recycled ImageView when the grid passes one back.
 */
package com.raldera.learnalphabetsandnumbers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows one drawable per grid cell, in the order of the given resource ids.
 */
public class ImageAdapter extends BaseAdapter {

	private Context context;
	private int[] images;

	public ImageAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast straight to ImageView, so the grid must only hand back views
		// this adapter made.
		ImageView imageView = convertView == null ? new ImageView(context)
				: (ImageView) convertView;
		imageView.setImageResource(images[position]);
		return imageView;
	}
}
