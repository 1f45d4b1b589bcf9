/*
 * Holds the seven values of one entry: id, image, title, package name, api key, topic name and
 * category. The constructor sets them once, the getters return them exactly as given, and the
 * class has no setters.
 */
package com.raldera.learnalphabetsandnumbers;

public class MoreAppsModel 
{
		int id;
		String image,title,packagename,api_key,topic_name,category;

		public MoreAppsModel(int id,String image,String title,String packagename,String api_key,String topic_name,String category)
		{
				this.id=id;
				this.image=image;
				this.title=title;
				this.packagename=packagename;
				this.api_key=api_key;
				this.topic_name=topic_name;
				this.category=category;
		}
		public int getId() {
			return id;
		}
		public String getImage() {
			return image;
		}
		public String getTitle() {
			return title;
		}
		public String getPackagename() {
			return packagename;
		}
		public String getApi_key() {
			return api_key;
		}
		public String getTopic_name() {
			return topic_name;
		}
		public String getCategory() {
			return category;
		}
		
	
}
