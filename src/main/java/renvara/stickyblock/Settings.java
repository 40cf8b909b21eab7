/*
 * Reads and writes a whole file as one string in the platform's default charset, and splits text
 * into lines or joins lines back, ending with a newline.
 */
package renvara.stickyblock;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.Scanner;

public class Settings {
	public static String getContents(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			// Read failures come back unchecked, unlike setContents, which throws IOException.
			throw new RuntimeException(e);
		}
	}

	public static void setContents(File file, String text) throws IOException {
		Files.write(file.toPath(), text.getBytes());
	}

	public LinkedList<String> listFromString(String text) {
		LinkedList<String> list = new LinkedList<String>();
		Scanner scanner = new Scanner(text);
		while (scanner.hasNextLine())
			list.add(scanner.nextLine());
		return list;
	}

	public String stringFromList(LinkedList<String> list) {
		return String.join("\n", list) + "\n";
	}
}
