/*
 * Keeps sticker packs as subfolders of a hidden folder in app-internal storage and serves them to
 * callers as a JSON manifest stream. getManifestStream first calls ensureDefaultPack, which seeds
 * pack1 from assets only when the root folder is missing. It then rebuilds the shared manifest's
 * pack list from every subfolder and its .webp files. saveSticker writes each new bitmap into the
 * highest-numbered packN folder and opens a new seeded pack once that folder holds 30 entries. The
 * preference "setfolder" records which asset folder seeds the next new pack, cycling from 1 to 3.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerPackManager {
    /**
     * The manifest is built once per instance. getManifestStream lists the packs anew on every
     * call.
     */
    JSONObject manifest = new JSONObject();
    /**
     * Supplies the files directory, the assets and the package name used throughout.
     */
    Context context;
    /**
     * Shared preferences whose "setfolder" entry chooses the asset folder that seeds the next new
     * pack.
     */
    SharedPreferences prefs;



    /**
     * Fills the manifest's top-level keys and opens the preferences. Because prefs is assigned
     * inside the try, it stays null if an earlier put throws.
     */
    StickerPackManager(Context c){
        context = c;
        try{
            manifest.put("android_play_store_link", "https://play.google.com/store/apps/details?id="+c.getPackageName());
            manifest.put("ios_app_store_link", "");
            manifest.put("sticker_packs", new JSONArray());

            prefs= c.getSharedPreferences("setfolder", Context.MODE_PRIVATE);


        }catch (Exception e){
            Log.e("Error",e.getMessage());
        }

    }

    // Scales so that the longer side equals maxSide, keeping the aspect ratio.
    public Bitmap scaleBitmap(Bitmap scannedBitmap, int maxSide) {
        // Worked example: for 400x200 with maxSide 100, the aspect is 2.0, so the result is
        // 100x50. For 300x200 the aspect is 1.5 and 100/1.5 = 66.67 truncates to 66. A square
        // image takes the else branch and becomes 100x100.
        float aspectRatio = scannedBitmap.getWidth() /
                (float) scannedBitmap.getHeight();

        if (aspectRatio > 1) {
            int height1 = (int) (maxSide / aspectRatio);
            return Bitmap.createScaledBitmap(scannedBitmap,maxSide,height1, true);
        } else {
            int width1 = (int) (maxSide * aspectRatio);
            return Bitmap.createScaledBitmap(scannedBitmap,width1,maxSide, true);
        }
    }


    // Decodes an asset and closes its stream.
    private Bitmap decodeAsset(String path) throws IOException {
        // Try-with-resources closes the asset stream even when decoding throws.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Returns the manifest as a fresh in-memory byte stream. Each call rescans the disk.
     */
    InputStream getManifestStream(){

        // Must run before the listing, so that on first use pack1 already exists and appears in
        // the manifest.
        ensureDefaultPack();

        String dir = context.getFilesDir().getAbsolutePath() + "/.strikerpackges";
        File f=new File(dir);

        if(!f.exists())
            f.mkdirs();

        try {
            // Replaces the pack array on every call; without this, repeated calls would append the
            // same packs again to the shared manifest.
            manifest.put("sticker_packs", new JSONArray());
        } catch (JSONException e) {
            Log.e("Error", e.getMessage());
        }

        // Every subdirectory counts as a pack here, not only the packN folders that saveSticker
        // writes to.
        String[] directories = f.list(new FilenameFilter() {
            @Override
            public boolean accept(File current, String name) {
                return new File(current, name).isDirectory();
            }
        });

        for(int i=0;i<directories.length;i++) {
            if(directories[i]==null)
                continue;
            Log.e("State",directories[i]);

            JSONObject o = new JSONObject();

            try {

                // The folder name is both identifier and display name, so renaming a folder gives
                // it a new pack identity.
                o.put("identifier",directories[i]);
                o.put("name",directories[i]);
                o.put("publisher","Sample Publisher");
                // Every pack points at the same tray file name, which ensureDefaultPack and
                // saveSticker write into each folder they create.
                o.put("tray_image_file","tray_Cuppy.png");
                o.put("publisher_email","");
                o.put("publisher_website","");
                o.put("privacy_policy_website","");
                o.put("license_agreement_website","");
                o.put("stickers",new JSONArray());
                String ddir =  context.getFilesDir().getAbsolutePath() + "/.strikerpackges/"+directories[i]+"/";

                // Only regular files ending in .webp become stickers, so the tray PNG is left out.
                // Their order follows listFiles, which does not guarantee any order.
                File[] f1 = new File(ddir).listFiles();
                for(int j=0;j<f1.length;j++){
                    if(!f1[j].isFile())
                        continue;
                    if(!f1[j].getName().endsWith(".webp"))
                        continue;
                    JSONObject tmpsticker = new JSONObject();
                    tmpsticker.put("image_file",f1[j].getName());
                    o.getJSONArray("stickers").put(tmpsticker);
                }

                // This is the last step in the try, so a pack whose processing throws is logged
                // and left out while the loop continues with the next folder.
                manifest.getJSONArray("sticker_packs").put(o);



            }catch ( Exception e){
                Log.e("Error",e.getMessage());
            }


        }
        Log.e("Json",manifest.toString());




        Log.e("Json",manifest.toString());
        // Bytes use the platform default charset, UTF-8 on Android.
        return new ByteArrayInputStream(manifest.toString().getBytes());
    }

    /**
     * Returns false only when the final sticker write throws. Failures while seeding a new pack
     * are only printed.
     */
    Boolean saveSticker(Bitmap bitmap){


        String dir = context.getFilesDir().getAbsolutePath() + "/.strikerpackges";
        File f=new File(dir);

        if(!f.exists())
            f.mkdirs();


        String dir1 = context.getFilesDir().getAbsolutePath() + "/.strikerpackges/";
        File f2=new File(dir1);
        // Only the user's own packs, pack1 to packN, take new stickers; downloaded packs keep theirs.
        String[] directories = f2.list(new FilenameFilter() {
            @Override
            public boolean accept(File current, String name) {
                return new File(current, name).isDirectory() && name.matches("pack\\d+");
            }
        });
        // Sorts by the number after "pack", so pack10 comes after pack9; a plain string sort would
        // place it before pack2.
        Arrays.sort(directories, (one, other) -> Integer.compare(Integer.parseInt(one.substring(4)), Integer.parseInt(other.substring(4))));

        // On a save with none of the user's pack folders, this creates pack1 with a tray only, with
        // no asset stickers, and stores this bitmap as 1.webp at quality 100.
        if(directories.length<=0) {

            final File myDir = new File(context.getFilesDir().getAbsolutePath() + "/.strikerpackges/pack1");

            if (!myDir.exists()) {
                myDir.mkdirs();

                try {

                    Bitmap   trayBitmap = decodeAsset("1/tray_Cuppy.png");
                    File tray = new File(myDir, "tray_Cuppy.png");
                    tray.renameTo(tray);
                    FileOutputStream outMini = new FileOutputStream(tray);
                    trayBitmap.compress(Bitmap.CompressFormat.PNG, 100, outMini);
                    outMini.flush();
                    outMini.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            try {
                File file = new File(myDir, 1 + ".webp");
                file.renameTo(file);
                FileOutputStream out = new FileOutputStream(file);


                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;

        }
        // The newest pack is the one with the highest number.
        File packDir = new File(context.getFilesDir().getAbsolutePath() + "/.strikerpackges/" + directories[directories.length-1] + "/");
        File[] files = packDir.listFiles();
        // The count includes the tray PNG, so it equals the next free sticker number. A folder
        // with the tray and 1.webp to 3.webp has 4 entries, so the new file is 4.webp.
        String stickerNumber = String.valueOf(files.length);

        // The newest pack is full: start a new pack seeded with three stickers from the assets.
        if(files.length>=30){

            // The new number is the count of pack folders plus one, which follows the highest
            // number only while the folders run from pack1 without gaps.
            final File myDir = new File(context.getFilesDir().getAbsolutePath() + "/.strikerpackges/pack" + String.valueOf(directories.length + 1));
            if (!myDir.exists()) {
                 myDir.mkdirs();


                 try {

                     // Defaults to asset folder "1" when the preference is absent.
                     String folder = prefs.getString("setfolder","1");

                     for (int i=1; i<=3; i++)
                     {

                         File file = new File(myDir, i + ".webp");
                         file.renameTo(file);
                         FileOutputStream out = new FileOutputStream(file);


                         Bitmap mbitmap = decodeAsset(folder +"/"+ i +".webp");

                        // Scaling to a longest side of 100 and then stretching to 512x512 ignores
                        // the aspect ratio. A 400x200 asset becomes 100x50 and then 512x512.
                        Bitmap scaledBitmap =  scaleBitmap(mbitmap,100);

                        scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap,512,512,true);

                         scaledBitmap.compress(Bitmap.CompressFormat.WEBP,50, out);
                         out.flush();
                         out.close();


                     }

                     File tray = new File(myDir, "tray_Cuppy.png");
                     tray.renameTo(tray);
                     FileOutputStream outMini = new FileOutputStream(tray);


                     Bitmap mbitmap1 = decodeAsset("1/tray_Cuppy.png");
                     mbitmap1.compress(Bitmap.CompressFormat.PNG, 100, outMini);
                     outMini.flush();
                     outMini.close();

                     // Advances the seed folder through 1, 2, 3 and back to 1. After folder "3" is
                     // used, the next new pack seeds from "1".
                     if(Integer.parseInt(folder)>= 3) {
                         SharedPreferences.Editor editor = prefs.edit();
                         editor.putString("setfolder", "1");
                         editor.apply();
                         editor.commit();
                     }
                     else {
                         SharedPreferences.Editor editor = prefs.edit();
                         editor.putString("setfolder", String.valueOf(Integer.parseInt(folder)+1));
                         editor.apply();
                         editor.commit();
                     }


                 } catch (Exception e) {
                     e.printStackTrace();
                 }

                 // Sends the user's bitmap to the new pack. Its listing (three seeds plus the
                 // tray) gives 4, so the bitmap is saved as 4.webp.
                 packDir = myDir;
            }
            stickerNumber= String.valueOf(packDir.listFiles().length);

        }




        try {
            File file = new File(packDir, stickerNumber+".webp");
            file.renameTo(file);
            FileOutputStream out = new FileOutputStream(file);


            // Regular saves use WEBP quality 50; only the very first save into a fresh pack1 uses
            // 100.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 50, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;


    }

     /**
      * Seeds pack1 with three stickers from asset folder "1" plus the tray, but only when the root
      * folder does not exist yet. Once the root exists, the method returns at once, so deleting
      * pack1 alone does not bring it back.
      */
     void ensureDefaultPack(){

         String dir = context.getFilesDir().getAbsolutePath() + "/.strikerpackges";
         File f=new File(dir);

         if(!f.exists())
             f.mkdirs();
         else
             return;

         final File myDir = new File(context.getFilesDir().getAbsolutePath() + "/.strikerpackges/pack1");
         if (!myDir.exists()) {
             myDir.mkdirs();


             try {

                 for (int k=1; k<=3; k++) {

                     File file = new File(myDir, k + ".webp");
                     file.renameTo(file);
                     FileOutputStream out = new FileOutputStream(file);


                     // Always reads asset folder "1", whatever the "setfolder" preference holds.
                     Bitmap mbitmap = decodeAsset("1" + "/" + k + ".webp");


                     Bitmap scaledBitmap = scaleBitmap(mbitmap, 100);

                     scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, 512, 512, true);

                     scaledBitmap.compress(Bitmap.CompressFormat.WEBP, 50, out);
                     out.flush();
                     out.close();


                 }


                 File tray = new File(myDir, "tray_Cuppy.png");
                 tray.renameTo(tray);
                 FileOutputStream outMini = new FileOutputStream(tray);


                 Bitmap mbitmap1 = decodeAsset("1/" +"tray_Cuppy.png");
                 mbitmap1.compress(Bitmap.CompressFormat.PNG, 100, outMini);
                 outMini.flush();
                 outMini.close();



             } catch (Exception e) {
                 e.printStackTrace();
             }

         }

     }



}
