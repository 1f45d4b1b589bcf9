/*
 * Fills a list with labels, turning on each row's check mark when that level's pos flag is 1.
 * Labels come from num and flags from pos, both kept as passed in. Flags are read each time a row
 * is drawn, so changes show on the next redraw.
 */
package com.raldera.learnalphabetsandnumbers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MisscharAdapter extends BaseAdapter
{

	  private Context context;
	  private String[] num;
	  private int pos[];
	  LayoutInflater inflater; 
	public MisscharAdapter(Context context,String[] nos,int poss[])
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
		// Returns the position itself, not the label.
		return position;
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	private class MyViewHolder 
	{
		TextView misschar;
		ImageView checkit;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A fresh row is inflated every time so the check mark never carries over
		View v = inflater.inflate(R.layout.miss_char_layout, parent, false);
		MyViewHolder holder = new MyViewHolder();
		holder.misschar=v.findViewById(R.id.miss_char);
		holder.checkit=v.findViewById(R.id.checkit);
		holder.misschar.setText(num[position]);
		 for(int i=0;i<num.length;i++)
		 {
			 // The row text is compared with "Level 1" through "Level n", so "Level 3" reads
			 // pos[2]. A label in any other form gets no mark, and pos needs an entry for each
			 // index that can match.
			 if(holder.misschar.getText().equals("Level "+(i+1)))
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
