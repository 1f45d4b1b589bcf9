/*
 * Backs Miss_no's level list: each row shows a label from num, and its check mark turns on when
 * the matching pos entry is 1. Miss_no passes its own pos array and builds a new adapter after
 * each right answer, so the rows show the latest flags.
 */
package com.raldera.learnalphabetsandnumbers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MissnoAdapter extends BaseAdapter {

	  private Context context;
	  private String[] num;
	  private int pos[];
	  LayoutInflater inflater; 
	public MissnoAdapter(Context context,String[] nos,int poss[])
	{
		this.context = context;
		this.num = nos;
		this.pos=poss;
		inflater = (LayoutInflater.from(context));
	}
	
	@Override
	public int getCount() 
	{
		// Total count of the list
		return num.length;
	}
	
	@Override
	public Object getItem(int position) 
	{
		// Gives back the position rather than the label string.
		return position;
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	private class MyViewHolder 
	{
		TextView missno;
		ImageView checkit;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A fresh row is inflated every time so the check mark never carries over
		View v = inflater.inflate(R.layout.miss_no_layout, parent, false);
		MyViewHolder holder = new MyViewHolder();
		holder.missno=v.findViewById(R.id.miss_no);
		holder.checkit=v.findViewById(R.id.checkit);
		holder.missno.setText(num[position]);
		for(int i=0;i<num.length;i++)
		 {
			 // A row reading "Level 5" matches i = 4 and shows its mark only when pos[4] is 1;
			 // labels in other forms stay unmarked.
			 if(holder.missno.getText().equals("Level "+(i+1)))
			 {
				 if(pos[i]==1)
				 {
					 	holder.checkit.setVisibility(View.VISIBLE);
				 }
			 }
		 }
		return v;
	}

}
