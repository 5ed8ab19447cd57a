/*
 * Binds a list of SubjectData to cards that each show one image. Binding first loads the JPEG
 * cached under the item's name in the app's private data directory into the card. It then
 * downloads the item's Image through Picasso into a Target, which shows the bitmap and overwrites
 * that cached file at JPEG quality 100. The Target is stored as the ImageView's tag, so a recycled
 * card can cancel its earlier download.
 */
package com.veltetro.book.grade8.geography.chapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.book.grade8.geography.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.CardViewHolder> {
    /**
     * Kept by reference as passed; positions index into it, and its size is the item count.
     */
    ArrayList<SubjectData> arrayList;
    /**
     * Only its application context is used, to locate the private cache directory.
     */
    private Context mContext;

    public ItemsAdapter(Context context, ArrayList<SubjectData> arrayList) {
        this.arrayList = arrayList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CardViewHolder holder, int position) {
        final SubjectData subjectData = arrayList.get(position);
        @SuppressLint("WrongViewCast") final ImageView imageView = holder.imageIV.findViewById(R.id.imageIV);
        // cached copy lives in the app's private "app_data" directory
        File dataDir = new ContextWrapper(mContext.getApplicationContext()).getDir("data", Context.MODE_PRIVATE);
        // The cache file is keyed by SubjectName alone, so an item named "Maps" reads Maps.jpg,
        // and two items with the same name share one file.
        File f = new File(dataDir, subjectData.SubjectName + ".jpg");

        // Picasso calls this on the main thread once the download succeeds.
        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                imageView.setImageBitmap(bitmap);
                imageView.getDrawable();

                ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
                File directory = cw.getDir("data", Context.MODE_PRIVATE);
                // This is the same path as f, rebuilt inside the callback.
                File mypath = new File(directory, subjectData.SubjectName + ".jpg");

                FileOutputStream fos = null;
                try {
                    System.out.println("mypath = " + mypath);
                    // This replaces any earlier cached copy for this name.
                    fos = new FileOutputStream(mypath);
                    // Use the compress method on the BitMap object to write image to the OutputStream
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (IOException e) {
                    // A failed write is only logged, and the downloaded image stays on screen.
                    e.printStackTrace();
                }
            }

            // On a failed download, the view keeps whatever the cached-file load put there.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        // A recycled card drops its previous item's download, so that it can't land here.
        if (imageView.getTag() instanceof Target) Picasso.get().cancelRequest((Target) imageView.getTag());
        // keep a strong reference so the target is not garbage collected
        imageView.setTag(target);
        // The cached file shows first, and the network result later replaces it through the
        // target.
        Picasso.get().load(f).into(imageView);
        Picasso.get().load(subjectData.Image).into(target);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The holder keeps the card's image view, so binding needs no fresh lookup.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageIV;

        public CardViewHolder(View view) {
            super(view);
            imageIV = view.findViewById(R.id.imageIV);
        }
    }

}
