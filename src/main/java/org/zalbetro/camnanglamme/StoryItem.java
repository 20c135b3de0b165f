package org.zalbetro.camnanglamme;

/**
 * One item of a story list, as read from its JSON data file
 *
 */
public class StoryItem {
	private final String imageUrl;
	private final String title;
	private final String description;
	private final String url;
	private final String type;

	// content is not kept: no screen reads it
	public StoryItem(String imageUrl, String title, String description,
			String url, String content, String type) {
		this.imageUrl = imageUrl;
		this.title = title;
		this.description = description;
		this.url = url;
		this.type = type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}
}
