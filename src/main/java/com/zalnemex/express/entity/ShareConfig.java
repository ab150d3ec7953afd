/*
 * Share content put together through Builder: each Builder setter writes straight into one
 * ShareConfig and returns the builder for chaining. build() hands back that same instance, and the
 * outer class offers only getters.
 */
package com.zalnemex.express.entity;

/**
 * 分享内容：标题、文字、图片（网络图片或图标资源）与链接，用 {@link Builder} 构建
 */
public class ShareConfig {
	private String title;
	private String content;
	private String imgURL;
	private Integer imgIcon;
	private String targetURL;

	public String getTitle() {
		return title;
	}

	public String getTargetURL() {
		return targetURL;
	}

	public String getContent() {
		return content;
	}

	public String getImgURL() {
		return imgURL;
	}

	/**
	 * 图标资源，未设置时为 null
	 */
	public Integer getImgIcon() {
		return imgIcon;
	}

	public static class Builder {
		/**
		 * One instance per builder, and build() returns it as-is, so any setter called after
		 * build() still changes the config already handed out.
		 */
		private final ShareConfig config = new ShareConfig();

		public Builder setTitle(String title) {
			config.title = title;
			return this;
		}

		public Builder setContent(String content) {
			config.content = content;
			return this;
		}

		public Builder setImgIcon(int imgIcon) {
			config.imgIcon = imgIcon;
			return this;
		}

		public Builder setTargetURL(String targetURL) {
			config.targetURL = targetURL;
			return this;
		}

		public ShareConfig build() {
			return config;
		}
	}
}
