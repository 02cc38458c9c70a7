/*
 * Shows a swipeable full-screen gallery of pictures from the intent, with an "n/total" counter.
 * initData first flattens the "images" extra into the images list. It then attaches a PagerAdapter
 * that builds one Glide-loaded ImageView per page on demand, and a page listener that keeps the
 * counter in step. The start page is set last.
 */
package com.example.jiajiale.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through pictures full screen, titled "leasename" and opened at "position". "images" is one
 * url, a list of urls, or a list of file beans (each with a file_url field).
 */
public class BigImageActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView numberView;
    private ViewPager imagePager;
    /**
     * Filled once in initData before the adapter is attached; getCount and the counter both read
     * its size.
     */
    private final List<String> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initView() {
        LinearLayout backll = findViewById(R.id.title_leftll);
        tvTitle = findViewById(R.id.title_centertv);
        numberView = findViewById(R.id.bigimage_num);
        imagePager = findViewById(R.id.bigimage_vp);
        backll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("leasename"));
        // Extras are checked for null, so a launch without extras leaves the list empty instead of
        // failing. get returns the raw value, so a single string and a list can be told apart.
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("images");
        if (extra instanceof String) {
            images.add((String) extra);
        } else if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                // urlOf turns each entry into a url; an entry it cannot read becomes null and
                // still takes a page.
                images.add(urlOf(item));
            }
        }
        int position = getIntent().getIntExtra("position", 0);
        imagePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(mContext).load(images.get(index)).placeholder(R.drawable.image_loader).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                numberView.setText((index + 1) + "/" + images.size());
            }
        });
        // Passing false jumps straight to the start page. The counter is also written directly
        // because page 0 is already current, and jumping to it fires no page-selected callback;
        // for example, position 2 of 5 pictures shows 3/5.
        imagePager.setCurrentItem(position, false);
        numberView.setText((position + 1) + "/" + images.size());
    }

    /** A url as is, or the file_url field of a file bean. */
    private static String urlOf(Object item) {
        if (item == null || item instanceof String) {
            return (String) item;
        }
        try {
            // Reflection reads a public field named file_url from any bean type. getField finds
            // only public fields, and a missing field or an access error yields null.
            return (String) item.getClass().getField("file_url").get(item);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
