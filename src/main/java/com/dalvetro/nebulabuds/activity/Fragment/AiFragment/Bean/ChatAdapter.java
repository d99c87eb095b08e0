/*
 * Binds a list of ChatMessage objects to three row layouts in a RecyclerView. Messages with a
 * non-null type use an AI-answer layout rendered as Markdown, and the rest are split by sender id
 * into a left or right bubble. Each bind sets visibility from the message's URL field and loads
 * pictures through Glide. Click handlers copy text to the clipboard, hand a question back through
 * OnItemClickListener, open feedbackActivity, save an image to the gallery, or render an
 * off-screen layout to a bitmap and save it. getItemViewType and onCreateViewHolder must stay in
 * step, because the number chosen by one selects the layout inflated by the other.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.feedbackActivity;
import com.dalvetro.nebulabuds.tool.ImageUtils.ImageSaver;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.utils.ScreenshotUtil;

import java.util.List;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;

import com.bumptech.glide.request.target.Target;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
	private Context context;
	/**
	 * Held by reference, not copied; getItemCount and every bind read it live, so whoever changes
	 * the list must notify the adapter.
	 */
	private List<ChatMessage> messages;

	/**
	 * Callback for the refresh icon on AI rows; it receives the message's DsProblem text and the
	 * adapter position captured when the row was bound.
	 */
	public interface OnItemClickListener {
		void onItemClick(String text, int position);
	}
	/**
	 * Null until setOnItemClickListener is called; refresh clicks are ignored while it is null.
	 */
	private OnItemClickListener onItemClickListener;
	private Activity activity;
	public ChatAdapter(Activity activity,Context context, List<ChatMessage> messages) {
		this.activity=activity;
		this.context = context;
		this.messages = messages;
	}

	@NonNull
	@Override
	public ChatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view;
		// viewType comes from getItemViewType: 0 is a left bubble, 1 a right bubble, and any other
		// value (only 2 is returned) is the AI-answer layout.
		if (viewType == 0) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_left_to, parent, false);
		} else if (viewType == 1) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_right, parent, false);
		} else {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_left_ds_to, parent, false);
		}
		return new ChatAdapter.ViewHolder(view);
	}
	/**
	 * Caches the child views of whichever layout was inflated; findViewById yields null for ids
	 * that layout lacks, so which fields are usable depends on the row's view type.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_msg;
		ImageView iv_head, iv_msg, iv_group, iv_fan,IVChatMsgreport;
		ConstraintLayout iv_msg_rv;
		RelativeLayout tv_msg_rv, rl_square_chat_box;
		TextView tv_ds_msg, title;
		ImageView copyIv, shuaxinIv, xiaIv, fanIv;
		AppCompatTextView TvChatreport;
		LinearLayout functionLv;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			tv_msg = itemView.findViewById(R.id.tv_msg);
			iv_head = itemView.findViewById(R.id.iv_head);
			iv_msg = itemView.findViewById(R.id.iv_msg);
			rl_square_chat_box = itemView.findViewById(R.id.rl_square_chat_box);
			iv_group = itemView.findViewById(R.id.iv_group);
			iv_fan = itemView.findViewById(R.id.iv_fan);
			iv_msg_rv = itemView.findViewById(R.id.iv_msg_rv);
			tv_msg_rv = itemView.findViewById(R.id.tv_msg_rv);

			tv_ds_msg = itemView.findViewById(R.id.tv_ds_msg);
			title = itemView.findViewById(R.id.title);

			copyIv = itemView.findViewById(R.id.copyIv);
			shuaxinIv = itemView.findViewById(R.id.shuaxinIv);
			xiaIv = itemView.findViewById(R.id.xiaIv);
			functionLv = itemView.findViewById(R.id.functionLv);
			fanIv = itemView.findViewById(R.id.fanIv);

			TvChatreport = itemView. findViewById(R.id.TvChatreport);
			IVChatMsgreport= itemView. findViewById(R.id.IVChatMsgreport);
		}
	}
	/**
	 * Takes one of two paths: rows with a type render content, DsContent and FinsDsContent as
	 * Markdown, while plain rows get an avatar and URL-driven visibility chosen by comparing toid
	 * with "1111".
	 */
	@Override
	public void onBindViewHolder(@NonNull ChatAdapter.ViewHolder holder, int position) {
		ChatMessage message = messages.get(position);
		if (messages.get(position).getType() != null) {
			final String content;
			final String dsContent;
			final String finsDsContent;
			// Turns literal two-character backslash-n sequences into real line breaks, so the text
			// a\nb (backslash, n) shows as two lines; content must be non-null here, while the two
			// AI fields fall back to an empty string.
			content = message.getContent().replace("\\n", "\n");
			if (message.getDsContent() != null) {
				dsContent = message.getDsContent().replace("\\n", "\n");
			} else {
				dsContent = "";
			}
			if (message.getFinsDsContent() != null) {
				finsDsContent = message.getFinsDsContent().replace("\\n", "\n");
			}else{
				finsDsContent="";
			}

			// Shadows the adapter's context field for the rest of this branch, which is why the
			// click handlers below write ChatAdapter.this.context to reach the field.
			Context context = holder.tv_msg.getContext();

			// 使用Builder模式构建渲染实例并添加插件
			Markwon   renderer = Markwon.builder(context).usePlugin(StrikethroughPlugin.create()).usePlugin(TablePlugin.create(context)).build();
			// A new Markwon instance with strikethrough and table support is built on every bind
			// and reused for the DsContent view below.
			renderer.setMarkdown(holder.tv_msg, content);
			// Empty or null DsContent hides the answer view, and empty or null FinsDsContent hides
			// the action row; both are set on every bind so a recycled row does not keep the
			// previous message's state.
			if (!dsContent.isEmpty()) {
				holder.tv_ds_msg.setVisibility(View.VISIBLE);
				renderer.setMarkdown(holder.tv_ds_msg, dsContent);
			} else {
				holder.tv_ds_msg.setVisibility(View.GONE);
			}
			if (!finsDsContent.isEmpty()) {
				holder.functionLv.setVisibility(View.VISIBLE);
			} else {
				holder.functionLv.setVisibility(View.GONE);
			}
			// Copies the rendered answer as plain text rather than the Markdown source, because it
			// reads the TextView after setMarkdown has run.
			holder.copyIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String text = holder.tv_ds_msg.getText().toString();
					copyToClipboard(text);
				}
			});
			// position is the value captured at this bind; the listener receives the question text
			// stored on that message.
			holder.shuaxinIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(messages.get(position).getDsProblem(), position);
					}
				}
			});
			holder.fanIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ChatAdapter.this.context, feedbackActivity.class);
					ChatAdapter.this.context.startActivity(intent);
				}
			});
			// The share icon is hidden on each bind; the handler below renders a snapshot only
			// when the icon is clicked.
			holder.xiaIv.setVisibility(View.GONE);
			holder.xiaIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 获取文本内容视图的引用
					View view = LayoutInflater.from(ChatAdapter.this.context).inflate(R.layout.item_chat_left_ds_to_copy, null, false);
					// The layout is inflated with no parent and never attached, so it gets no size
					// from a parent and has to be measured by hand below.
					TextView title= view.findViewById(R.id.tv_problem);
					TextView textView= view.findViewById(R.id.tv_ds);
					String finsDsContent;
					if (message.getFinsDsContent() != null) {
						 // Strips leading newlines after unescaping, so text that starts with two
						 // line breaks before "Steps" becomes just "Steps" and the snapshot begins
						 // with content.
						 finsDsContent = message.getFinsDsContent().replace("\\n", "\n").replaceAll("^\\n+", "");
					}else{
						finsDsContent="";
					}
					title.setText(messages.get(position).getDsProblem());


					Context context = textView.getContext();
					// 使用Builder模式构建渲染实例并添加插件
					Markwon  renderer = Markwon.builder(context).usePlugin(StrikethroughPlugin.create()).usePlugin(TablePlugin.create(context)).build();
					renderer.setMarkdown(textView, finsDsContent);

					// 测量并布局视图以确保它已经被正确绘制
					view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					// UNSPECIFIED lets the view take its natural width and height; without measure
					// and layout the measured size stays zero, and Bitmap.createBitmap throws for
					// a zero width or height.
					view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

					// 创建与视图大小相同的位图
					Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

					// 创建画布并将视图绘制到画布上
					Canvas canvas = new Canvas(bitmap);
					// Draws the whole off-screen hierarchy onto the ARGB_8888 bitmap, which is
					// then handed to ScreenshotUtil as screenshot.jpg; success and failure are
					// each shown as a short toast.
					view.draw(canvas);

					// 保存位图到文件
					ScreenshotUtil.saveBitmapWithTraceability(ChatAdapter.this.context, bitmap, "screenshot.jpg", new ScreenshotUtil.SaveImageCallback() {
						@Override
						public void onSuccess() {
							ToastUtil.showShortToast(ChatAdapter.this.context.getString(R.string.ds_share3));
						}

						@Override
						public void onFailure() {
							ToastUtil.showShortToast(ChatAdapter.this.context.getString(R.string.ds_share4));
						}
					});

				}
			});
		} else {
			// Rows whose toid is "1111" get the other-party avatar, URL-dependent media views and
			// the save and feedback actions; all other rows get the user avatar and at most one
			// picture. toid must be non-null here.
			if (message.getToid().equals("1111")) {
				holder.tv_msg.setText(message.getContent().replace("\\n","\n"));
				setCircularImage(holder.iv_head, R.drawable.other_hean);
				handleURLVisibility(holder, message);
				holder.IVChatMsgreport. setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context, feedbackActivity.class);
						context.startActivity(intent);
					}
				});
				holder.TvChatreport. setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context, feedbackActivity.class);
						context.startActivity(intent);
					}
				});
				holder.iv_group. setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Saves whatever drawable iv_msg currently shows, so the result depends on
						// the Glide load or fallback image set in handleURLVisibility.
						ImageSaver.saveImageToGallery(context,holder.iv_msg);
					}
				});
				holder.iv_fan. setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context, feedbackActivity.class);
						context.startActivity(intent);
					}
				});
			} else {
				holder.tv_msg.setText(message.getContent().replace("\\n","\n"));
				setCircularImage(holder.iv_head, R.drawable.user_hean);
				
				// A non-null URL hides the text and loads the picture; the else branch restores
				// the text view, so a recycled row does not keep another message's image.
				// Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the image is decoded
				// at its source size rather than the view's.
				if (message.getURL() != null) {
					holder.tv_msg.setVisibility(View.GONE);
					holder.iv_msg_rv.setVisibility(View.VISIBLE);
					Uri imageUri  = Uri.parse(message.getURL() );
					Glide.with(context)
							.as(Drawable.class)
							.load(imageUri)
							.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
							.into(holder.iv_msg);
				} else {
					holder.tv_msg.setVisibility(View.VISIBLE);
					holder.iv_msg_rv.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * Puts the text on the system clipboard under the label copiedText and confirms with a toast;
	 * when the clipboard service is unavailable it does nothing, not even the toast.
	 */
	private void copyToClipboard(String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard != null) {
			ClipData clip = ClipData.newPlainText("copiedText", text);
			clipboard.setPrimaryClip(clip);

			// 提示用户文本已经被复制到剪贴板
			Toast.makeText(context, context.getString(R.string.ds_share5), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Picks one of four states from the URL field: null shows text only, "1" shows the square box
	 * with its background, "-1" shows a local fallback picture with save and feedback icons, and
	 * any other value is loaded with Glide.
	 */
	private void handleURLVisibility(ViewHolder holder, ChatMessage message) {
		if (message.getURL() == null) {
			holder.tv_msg.setVisibility(View.VISIBLE);
			holder.rl_square_chat_box.setVisibility(View.GONE);
			holder.iv_msg_rv.setVisibility(View.GONE);
			holder.iv_group.setVisibility(View.GONE);
			holder.iv_fan.setVisibility(View.GONE);
			holder.IVChatMsgreport.setVisibility(View.GONE);
			holder.TvChatreport.setVisibility(View.GONE);
		} else if (message.getURL().equals("1")) {
			holder.tv_msg.setVisibility(View.GONE);
			holder.iv_group.setVisibility(View.GONE);
			holder.iv_fan.setVisibility(View.GONE);
			holder.rl_square_chat_box.setVisibility(View.VISIBLE);
			holder.iv_msg_rv.setVisibility(View.GONE);
			holder.rl_square_chat_box.setBackgroundResource(R.mipmap.icon_chat_left_bg);
			holder.TvChatreport.setVisibility(View.GONE);
		} else {
			holder.tv_msg.setVisibility(View.GONE);
			holder.rl_square_chat_box.setVisibility(View.VISIBLE);
			holder.iv_msg_rv.setVisibility(View.VISIBLE);

			if (message.getURL().equals("-1")) {
				holder.rl_square_chat_box.setVisibility(View.GONE);
				holder.iv_group.setVisibility(View.VISIBLE);
				holder.iv_fan.setVisibility(View.VISIBLE);
				holder.iv_msg.setVisibility(View.VISIBLE);
				holder.iv_msg.setImageResource(R.mipmap.chat_url_lose);
			} else {
				// The box stays visible while the image loads, and only a successful load swaps it
				// for the image and its icons; returning false from both callbacks lets Glide
				// still set the resource or handle the failure itself.
				Glide.with(context)
						.load(message.getURL())
						.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
						.listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								holder.rl_square_chat_box.setVisibility(View.GONE);
								holder.iv_group.setVisibility(View.VISIBLE);
								holder.iv_fan.setVisibility(View.VISIBLE);
								holder.iv_msg.setVisibility(View.VISIBLE);
								holder.TvChatreport.setVisibility(View.VISIBLE);
								return false;
							}
						})
						.into(holder.iv_msg);
			}
		}
	}

	/**
	 * Loads a drawable resource through Glide with a circle crop, so avatars are masked to a
	 * circle asynchronously.
	 */
	private void setCircularImage(ImageView imageView, int resourceId) {
		RequestBuilder<Drawable> imageRequest = Glide.with(context).load(resourceId);
		// 首次使用时创建并锁定共享的圆形裁剪选项 (circleCropTransform caches one locked instance)
		imageRequest.apply(RequestOptions.circleCropTransform()).into(imageView);
	}

	/**
	 * Renders one line of text onto a solid-coloured bitmap sized to the text bounds plus 20
	 * pixels of padding on every side.
	 */
	public static Bitmap textToBitmap(String text, int textSize, int textColor, int backgroundColor) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.LEFT);

		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);

		int padding = 20;
		// For example, bounds 100 wide and 30 high give a 140 by 70 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(bounds.width() + padding * 2, bounds.height() + padding * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(backgroundColor);
		// bounds.top is negative because it lies above the baseline, so padding - bounds.top
		// places the glyph tops 20 pixels down; with top at -24 the baseline lands at y 44.
		canvas.drawText(text, padding, padding - bounds.top, paint);

		return bitmap;
	}


	@Override
	public int getItemCount() {
		return messages.size();
	}

	/**
	 * Type takes priority over sender: any non-null type gives 2 even when fromid is "1000", and
	 * fromid must be non-null for rows without a type.
	 */
	@Override
	public int getItemViewType(int position) {
		if (messages.get(position).getType() != null) {
			return 2;
		} else if (messages.get(position).getFromid().equals("1000")) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Replaces any earlier listener; passing null stops refresh clicks from being forwarded.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
