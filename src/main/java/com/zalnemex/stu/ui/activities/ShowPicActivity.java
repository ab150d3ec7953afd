/*
 * Full-screen pager that shows a list of picture paths or URLs. It starts at a given index and
 * keeps an "n of total" counter current. onCreate reads the list and start index from the Intent,
 * then wires an ImagePagerAdapter into the NoScrollViewPager and registers itself for page
 * changes. The adapter inflates one ScaleView per page and loads it with Picasso through
 * PicassoHelper. A tap on a picture closes the activity. A missing list shows an error message and
 * finishes at once.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.zalnemex.stu.R;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.module.repair.create_repair.view.NoScrollViewPager;
import com.zalnemex.stu.ui.views.scaleview.ScaleView;
import com.zalnemex.stu.ui.views.scaleview.ScaleViewAttacher;
import com.zalnemex.stu.utils.Tools;

import java.io.File;
import java.util.ArrayList;

public class ShowPicActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ArrayList<String> picList;

    private int currentPosition;
    private TextView pageNumView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An unchecked cast: the extra must be an ArrayList of strings, as
        // RepairUnfinishStopDetailActivity sends.
        ArrayList<String> picPathList = (ArrayList<String>) getIntent().getSerializableExtra("extra_pic_list");
        int childPosition = getIntent().getIntExtra("extra_position", 0);
        if (picPathList != null) {
            setContentView(R.layout.picview);
            // The requested index is capped at the last picture: 5 with 3 pictures gives 2.
            // Negative values pass through.
            int pagerPosition = Math.min(childPosition, picPathList.size() - 1);
            picList = picPathList;
            ImagePagerAdapter mAdapter = new ImagePagerAdapter(picList);
            NoScrollViewPager pager = (NoScrollViewPager) findViewById(R.id.pager);

            pager.setAdapter(mAdapter);
            pager.setCurrentItem(pagerPosition);
            // The listener is added after setCurrentItem, so the first jump is not reported
            // through onPageSelected. That is why currentPosition and the counter are set by hand
            // just below.
            pager.addOnPageChangeListener(this);
            currentPosition = pagerPosition;
            pageNumView = (TextView) findViewById(R.id.pageNum);
            // The counter uses a 1-based index: page 2 of 3 pictures passes 3 and 3 to the format
            // string.
            pageNumView.setText(getString(R.string.download_size, currentPosition + 1, picList.size()));
        } else {
            showMsg(R.string.parameter_error_try_agin);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each page object is the inflated layout view itself, which isViewFromObject and destroyItem
     * rely on.
     */
    private class ImagePagerAdapter extends PagerAdapter implements ScaleViewAttacher.OnScaleTapListener {
        private ArrayList<String> picList;
        private LayoutInflater inflater;

        ImagePagerAdapter(ArrayList<String> picList) {
            this.picList = picList;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The view is inflated unattached and then added at index 0 of the pager by hand, as
            // PagerAdapter requires.
            View imageLayout = inflater.inflate(R.layout.pic, view, false);
            ScaleView picShow = (ScaleView) imageLayout.findViewById(R.id.picShow);
            picShow.setMaxScale(10);
            // The Picasso request is made with the application context, not with this activity.
            loadImage(MyApplication.getInstance(),picList.get(position), picShow);
            picShow.setOnScaleTapListener(this);
            view.addView(imageLayout, 0);
            return imageLayout;
        }
        
        /**
         * 获取图片
         * @param imageUrl
         * @param imageView
         */
        private void loadImage(final Context context, final String imageUrl, final ScaleView imageView){
        	// A null path or view loads nothing, so the page stays blank.
        	if (imageUrl == null || imageView == null) {
				return;
			}
        	// Any string containing "http" anywhere counts as remote. Everything else is treated
        	// as a local file path.
        	if (imageUrl.contains("http")) {
        		final String findUrl = Tools.getThumbnailUrl(imageUrl);
                // Two-step remote load. The thumbnail URL is fetched first. On success the loading
                // indicator is shown and the full URL is loaded into the same view. On failure the
                // full URL is loaded directly. Either outcome of the full load calls hideLoading.
                PicassoHelper.loadImageInside(context, findUrl, imageView, new Callback() {
    				
    				@Override
    				public void onSuccess() {
    					// The UI calls are posted through MyApplication.getMainHandler rather than
    					// run inside the Picasso callback.
    					MyApplication.getMainHandler().post(new Runnable() {
    						
    						@Override
    						public void run() {
    							showLoading();
    						}
    					});
    					PicassoHelper.loadImageInside(context, imageUrl, imageView, new Callback() {
    						
    						@Override
    						public void onSuccess() {
    							MyApplication.getMainHandler().post(new Runnable() {
    								
    								@Override
    								public void run() {
    									hideLoading();
    								}
    							});
    							
    						}
    						
    						@Override
    						public void onError() {
    							MyApplication.getMainHandler().post(new Runnable() {
    								
    								@Override
    								public void run() {
    									hideLoading();
    								}
    							});
    							
    						}
    					});
    				}
    				
    				@Override
    				public void onError() {
    					PicassoHelper.loadImageInside(context, imageUrl, imageView, new Callback() {
    						
    						@Override
    						public void onSuccess() {
    							MyApplication.getMainHandler().post(new Runnable() {
    								
    								@Override
    								public void run() {
    									hideLoading();
    								}
    							});
    							
    						}
    						
    						@Override
    						public void onError() {
    							MyApplication.getMainHandler().post(new Runnable() {
    								
    								@Override
    								public void run() {
    									hideLoading();
    								}
    							});
    						}
    					});
    				}
    			});
			} else {
				PicassoHelper.loadUri(context, Uri.fromFile(new File(imageUrl)), imageView, new Callback() {
					
					@Override
					public void onSuccess() {
						MyApplication.getMainHandler().post(new Runnable() {
							
							@Override
							public void run() {
								hideLoading();
							}
						});
					}
					
					@Override
					public void onError() {
						MyApplication.getMainHandler().post(new Runnable() {
							
							@Override
							public void run() {
								hideLoading();
							}
						});
					}
				});
			}
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null means the pager keeps no adapter state across recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

		/**
		 * A tap on any picture closes the whole viewer.
		 */
		@Override
		public void onScaleTap(View view, float x, float y) {
			finish();
		}
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPosition and the counter in step with swipes; the counter is formatted the
        // same way as in onCreate.
        currentPosition = position;
        pageNumView.setText(getString(R.string.download_size, currentPosition + 1, picList.size()));
    }
}
