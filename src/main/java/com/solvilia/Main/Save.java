/*
 * Keeps one integer score in a text file resolved against the working directory: writeRecord
 * replaces the file's content with its decimal text, and getRecord parses the first line back.
 * Errors are printed, not thrown.
 */
package com.solvilia.Main;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Save {
  private static String savePath = "solvilia-save.txt";

  public static void writeRecord(int record)
  {
    try {
      // FileWriter truncates any existing file, so only the latest value written remains.
      BufferedWriter bw = new BufferedWriter(new FileWriter(savePath));
      bw.write(String.valueOf(record));
      bw.close();
    }
    catch (IOException e) {
      System.out.println("Failed to save :");
      e.printStackTrace();
    } 
  }

  public static int getRecord()
  {
    // Stays 0 when the file is missing, cannot be read or holds no number.
    int record = 0;
    try (BufferedReader br = new BufferedReader(new FileReader(savePath))) {
      record = Integer.parseInt(br.readLine());
    } catch (IOException | NumberFormatException e) {
      System.out.println("Failed to get record :");
      e.printStackTrace();
    } 
    return record;
  }
}
