// 1.8 server stand-in.
package net.minecraft.server.v1_8_R3;

import com.google.gson.Gson;

public class IChatBaseComponent {
	private String text;

	@Override
	public String toString() {
		return text;
	}

	public static class ChatSerializer {
		/**
		 * Keeps only top-level text; the server's parser also keeps extras and styles.
		 */
		public static IChatBaseComponent a(String json) {
			return new Gson().fromJson(json, IChatBaseComponent.class);
		}
	}
}
