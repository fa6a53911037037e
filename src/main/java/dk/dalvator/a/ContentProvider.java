/*
 * Reads text content from the app's bundled assets and keeps a favorites list in the app's private
 * file storage. Both static fields must be set before any method runs: resources for asset reads,
 * context for the favorites file. Each content asset is named by its id plus ".txt"; its first
 * line is the title and the remaining lines are the body. Favorites are stored one id per line,
 * and the set, clear and test methods all re-read the file rather than caching it.
 */
package dk.dalvator.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentProvider {
	public static Context context;
	public static Resources resources;
	
	static Iterable<String> GetChapters()
	{
		List<String> chapters = new ArrayList<String>();
		AssetManager am = resources.getAssets();
		try {
			for(String file : am.list(""))
			{
				// matches must fit the whole file name, so only names that start with "Chapter"
				// are kept.
				if(file.matches("Chapter(.*)"))
				{
					// Cutting the last four characters removes the ".txt" that GetTitle and
					// GetBody add back when they open the asset.
					chapters.add(file.substring(0, file.length()-4));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Collections.sort(chapters, new ChapterComparator());
		
		return chapters;
	}
	
	static String GetTitle(String Id) {
	   AssetManager am = resources.getAssets();
	   // Returned when the asset can't be opened; an empty file gives null instead, since readLine
	   // returns null at end of stream.
	   String str = "Unknown";
	   
	   try {
           InputStream is = am.open(Id + ".txt");
           BufferedReader buf_reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
           str = buf_reader.readLine();
           buf_reader.close();
           
       } catch ( IOException e ) {
           e.printStackTrace();
       }
		
       return str;
   }

   static String GetBody(String id) {
       AssetManager am = resources.getAssets();
       StringBuilder text = new StringBuilder();
       
       try {
           InputStream is = am.open(id + ".txt");
           BufferedReader buf_reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
           // The first line is the title that GetTitle reads, so the body starts at line two; each
           // line gets its newline back because readLine strips it.
           String line = buf_reader.readLine(); // Discard first line
          
           while((line = buf_reader.readLine())!=null){
               text.append(line);
               text.append("\n");
           }
           buf_reader.close();
       } catch ( IOException e ) {
           e.printStackTrace();
       }
       return text.toString();
   }
   
   static Iterable<String> GetAdvice()
	{
		List<String> advice = new ArrayList<String>();
		AssetManager am = resources.getAssets();
		try {
			for(String file : am.list(""))
			{
				if(file.matches("Advice(.*)"))
				{
					advice.add(file.substring(0, file.length()-4));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Collections.sort(advice, new AdviceComparator());
		
		return advice;
	}
   
   static Iterable<String> GetFavorites()
   {	
	   List<String> favorites = new ArrayList<String>();
	   try {
		   // When no favorites file exists yet, this throws and the catch returns an empty list,
		   // so having no favorites is the first-run state.
		   InputStream inputStream = context.openFileInput("favorites.txt");

		   if ( inputStream != null ) {
			   InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			   BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			   String receiveString;

			   while ( (receiveString = bufferedReader.readLine()) != null ) {
				   favorites.add(receiveString);
			   }
			   bufferedReader.close();
		   }
	   }
	   catch (Exception e) {
		   // Drops any lines read before a failure, so a partly read file counts as having no
		   // favorites.
		   favorites.clear();
	   }
	   
	   return favorites;
   }
   
   public static boolean IsFavorite(String id)
   {
	   boolean result = false;
	   
	   for(String fav : GetFavorites())
	   {
		   if(fav.equals(id))
		   {
			   result=true;
		   }
	   }
	   
	   return result;
   }
   
   public static void SetFavoriteFlag(String id)
   {
	   // The check keeps each id in the file only once, since MODE_APPEND writes after whatever is
	   // already there.
	   if(!IsFavorite(id))
	   {	
		   try {
			   OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("favorites.txt", Context.MODE_APPEND));
			   outputStreamWriter.append(id + "\n");
			   outputStreamWriter.close();
		   }
		   catch (Exception e) {
			   
		   }
	   }
   }
   
   public static void ClearFavoriteFlag(String id)
   {
	   if(IsFavorite(id))
	   {
		   List<String> newFavorites = new ArrayList<String>();
		   for(String favorite : GetFavorites())
		   {
			   if(!favorite.equals(id))
			   {
				   newFavorites.add(favorite);
			   }
		   }
		   // Clearing rebuilds the file: delete it, then append each kept id again in its old
		   // order. Each SetFavoriteFlag call re-reads the file, so this costs one read per kept
		   // id.
		   RemoveFavoriteFile();
		   for(String favorite : newFavorites)
		   {
			   SetFavoriteFlag(favorite);
		   }
	   }
   }
   
   public static void RemoveFavoriteFile()
   {
	   context.deleteFile("favorites.txt");
   }
}
