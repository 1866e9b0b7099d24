/*
 * Runs a photo picker screen that gets an image from the camera or the gallery, saves or locates
 * it on disk, and returns its path to the caller. A camera shot is written to a timestamped file
 * under PHOTO_DIR, then sent to a crop activity that overwrites that same file. A gallery pick
 * asks for a 1:1 crop returned as an in-memory bitmap, which is saved as PNG or resolved to a file
 * path. Each path ends in exit(), which returns the path, the button pressed and the caller's
 * position. The static mCurrentPhotoFile carries the camera file from startCamera to
 * onActivityResult.
 */
package cn.jaldatia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jaldatia.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SelectPhotoActivity extends Activity {
	/**
	 * Result extra keys read by the caller: the pressed button (one of the three SELECT constants
	 * below) and the chosen image path.
	 */
	public static final String RESULT_WHICH_BUTTOM = "com.fiberhome.kcool.resultcode";
	public static final String RESULT_FILE_PATH = "com.fiberhome.kcool.resultfilepath";
	public static final int SELECTCANCEL = 0;
	public static final int SELECTFROMCAMERA = 1;
	public static final int SELECTFROMALBUM = 2;
	private TextView mTakePhoto;
	private TextView mPickPhoto;
	private TextView mCancel;
	private int mWhichButtom = 0;
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on the first three to
	 * tell the camera, gallery and crop results apart.
	 */
	private static final int TAG_TAKE_PHOTO_USING_CAMERA = 1100;
	private static final int TAG_PICK_PHOTO_FROM_SYSTEM = 1101;
	private static final int TAG_CROP_PHOTO_BY_SYSTEM = 1102;
	private static final int KITKAT_VALUE = 1103;
	
	/**
	 * Set by startCamera and read when the camera and crop results arrive, so it must not be
	 * replaced between those two steps.
	 */
	public static File mCurrentPhotoFile;
	public static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/ctb/photos");

	public static final int REQUEST_CODE = 1111;

	/**
	 * Stays null until a result sets it, so on cancel exit() returns a null path.
	 */
	private String mSavePath;
	private RelativeLayout rl_sp;
	/**
	 * Copied from the launching intent's "position" extra and handed back unchanged in the result;
	 * stays 0 when the intent has no extras.
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_photo);

		rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
		// Tapping the backdrop finishes without setResult, so the caller receives RESULT_CANCELED
		// rather than a SELECT code.
		rl_sp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		Intent intent=getIntent();
		if(intent.getExtras()!=null)
		{
			position = getIntent().getExtras().getInt("position");
		}
		mTakePhoto = (TextView) findViewById(R.id.btn_take_photo);
		mTakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWhichButtom = SELECTFROMCAMERA;
				startCamera(SelectPhotoActivity.this);
			}
		});
		mPickPhoto = (TextView) findViewById(R.id.btn_pick_photo);
		mPickPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWhichButtom = SELECTFROMALBUM;
				selectPhoto(SelectPhotoActivity.this, 200, 200);
			}
		});
		mCancel = (TextView) findViewById(R.id.btn_cancel);
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWhichButtom = SELECTCANCEL;
				exit();
			}
		});
	}
	/**
	 * Always reports RESULT_OK, even for the cancel button, so the caller must read
	 * RESULT_WHICH_BUTTOM to learn what happened; the zero-argument transition removes the closing
	 * animation.
	 */
	private void exit() {
		Intent it = new Intent();
		it.putExtra(RESULT_FILE_PATH, mSavePath);
		it.putExtra(RESULT_WHICH_BUTTOM, mWhichButtom);
		it.putExtra("position", position);
		setResult(RESULT_OK, it);
		finish();
		overridePendingTransition(0, 0);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the screen the same way as the backdrop,
		// with no result data.
		finish();
		return true;
	}

	public static void startCamera(Activity cx) {
		// Without mounted external storage there is nowhere to put the output file, so a toast is
		// shown and no camera is started.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(cx, "没有检测到SD卡，不能进行拍照", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			if (!PHOTO_DIR.exists()) {
				PHOTO_DIR.mkdirs();// 创建照片的存储目录
			}
			mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full image into mCurrentPhotoFile instead of
			// returning a thumbnail in the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
			cx.startActivityForResult(intent, TAG_TAKE_PHOTO_USING_CAMERA);
		} catch (Exception e) {
			// Reached when no activity handles the capture intent or the file setup throws.
			Toast.makeText(cx, "找不到可以拍照的设备", Toast.LENGTH_LONG).show();
		}
	}

	public static void selectPhoto(Activity cx, int outputX, int outputy) {
		if (null == cx) {
			return;
		}
		// Both branches ask for a square crop of outputX by outputY (200 by 200 from the album
		// button) with return-data true, so the result carries the bitmap in the "data" extra;
		// only the action differs, and just the older-platform branch catches a launch failure.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputy);
			intent.putExtra("return-data", true);
			cx.startActivityForResult(intent, TAG_PICK_PHOTO_FROM_SYSTEM);
		} else {
			try {
				Intent mIntent = new Intent("android.intent.action.GET_CONTENT", null);
				mIntent.setType("image/*");
				mIntent.putExtra("crop", "true");
				mIntent.putExtra("aspectX", 1);
				mIntent.putExtra("aspectY", 1);
				mIntent.putExtra("outputX", outputX);
				mIntent.putExtra("outputY", outputy);
				mIntent.putExtra("return-data", true);
				cx.startActivityForResult(mIntent, TAG_PICK_PHOTO_FROM_SYSTEM);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static Intent getCropImageIntent(Uri photoUri, int outputX, int outputY) {
		// Input and output use the same URI, so the cropped image replaces the camera file in
		// place; with return-data false the result intent carries no bitmap, which is why the crop
		// result is read from mCurrentPhotoFile.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("noFaceDetection", false);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", false);// 设置为false的时候将不会返回data
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

		return intent;
	}

	public static String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		// CompressFormat.PNG.toString() is the enum name, so a name is fourteen timestamp digits
		// followed by ".PNG"; two calls within the same second produce the same name.
		return dateFormat.format(date) + "." + Bitmap.CompressFormat.PNG.toString();
	}

	/**
	 * 将接收到的bitmap 保存到文件
	 * 
	 * @param mBitmap
	 * @param filepath
	 * @return
	 */
	public static boolean saveBitmapToFile(Bitmap mBitmap, String filepath) {
		boolean isSuccess = false;
		// Null or blank input returns false without touching the disk.
		if (mBitmap == null || filepath == null || filepath.trim().length() == 0) {
			return isSuccess;
		}
		// Any existing file at the path is deleted first, so the save always overwrites.
		File file = createNewFile(filepath);

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// The result is whatever compress reports; an exception leaves it false and the stream
			// is closed in the catch block.
			isSuccess = mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception x) {
					x.printStackTrace();
				}
			}
		}
		return isSuccess;
	}

	/**
	 * 创建为文件路径
	 * 
	 * @param fullname
	 * @return
	 */
	public static File createNewFile(String fullname) {
		if (null == fullname || fullname.trim().length() == 0) {
			return null;
		}
		File file = null;
		file = new File(fullname);// 绝对路径
		try {
			// Delete then create gives an empty file even when one already existed.
			if (null != file && file.exists()) {// 如果文件存在 就删除重新创建 覆盖
				file.delete();
			}
			file.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
			// createNewFile throws when the parent folder is missing, so the parent folders are
			// made and creation is tried once more; any failure is only logged, and the File is
			// still returned.
			try {
				String path = file.getParent() + "/";
				File ParentDir = new File(path);
				ParentDir.mkdirs();
				file.createNewFile();
			} catch (Exception x) {
				x.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * 通过Uri 获得真实文件 路径
	 * 
	 * @param fileUrl
	 * @param mContext
	 * @return
	 */
	public static final String getRealPath(Uri fileUrl, Context mContext) {
		String fileName = "";
		Uri filePathUri = fileUrl;
		// Returns "" when the URI is null, its scheme is neither file nor content, the context is
		// null, the query has no row, or the row lacks a DATA column.
		if (fileUrl != null) {
			if ("file".equalsIgnoreCase(fileUrl.getScheme().toString()))// 兼容一些传递方式
			{
				fileName = filePathUri.toString();
				fileName = filePathUri.toString().replace("file://", "");
			} else if ("content".equalsIgnoreCase(fileUrl.getScheme().toString())) {
				if (mContext == null) {
					return "";
				}
				Cursor cursor = mContext.getContentResolver().query(fileUrl, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (-1 != columnIndex) {
						fileName = cursor.getString(columnIndex);
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return fileName;
	}
	
	/**
	 * 根据url 获得bitmap 对象
	 * 
	 * @param filePath
	 * @return
	 */
	public static final Bitmap getBitmap(String filePath) {
		Bitmap img = null;
		if (null == filePath || filePath.trim().length() == 0) {
			return img;
		}
		File fileSrc = new File(filePath);
		// A missing file returns null before any decoding is tried.
		if (fileSrc == null || !fileSrc.exists()) {
			return img;
		}
		try {
			img = BitmapFactory.decodeFile(filePath, null);
		} catch (OutOfMemoryError oom) {
			// On OutOfMemoryError decoding is retried at inSampleSize 2, then 4, which keeps about
			// 1/4 and then 1/16 of the pixels; if the third attempt also fails, null is returned.
			BitmapFactory.Options options = new BitmapFactory.Options();
			try {
				System.gc();
				options.inSampleSize = 2;
				img = BitmapFactory.decodeFile(filePath, options);
			} catch (OutOfMemoryError e) {
				try {
					System.gc();
					options.inSampleSize = 4;
					img = BitmapFactory.decodeFile(filePath, options);
				} catch (OutOfMemoryError e2) {
					System.gc();
				}
			}
		}
		return img;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results fall through, so the picker stays open and the user can
		// choose again.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TAG_TAKE_PHOTO_USING_CAMERA:
                try {
                    // The camera has already written the photo to mCurrentPhotoFile; it is cropped
                    // at 600 by 600 and the crop result arrives as TAG_CROP_PHOTO_BY_SYSTEM.
                    Intent intent = getCropImageIntent(Uri.fromFile(mCurrentPhotoFile), 600, 600);
                    startActivityForResult(intent, TAG_CROP_PHOTO_BY_SYSTEM);
                } catch (Exception e) {
                    Toast.makeText(this, "找不到可以裁剪照片的应用", Toast.LENGTH_LONG).show();
                }
                break;
			case TAG_PICK_PHOTO_FROM_SYSTEM:
                if (data != null) {// 裁剪图片
                    Bitmap bitmap;
                    try {
                        // A returned crop bitmap is written to a new PNG under PHOTO_DIR; without
                        // one, the path is resolved from the result's URI instead.
                        bitmap = data.getParcelableExtra("data");
                        if (bitmap != null) {
                            if (mSavePath == null || mSavePath.trim().length() == 0) {
                                mSavePath = PHOTO_DIR + "/" + getPhotoFileName();
                            }
                            saveBitmapToFile(bitmap, mSavePath);
                        } else {
                        	mSavePath = getRealPath(data.getData(), SelectPhotoActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Exits even when no data came back, returning whatever mSavePath holds.
                exit();
                break;
            case TAG_CROP_PHOTO_BY_SYSTEM:
            	// The crop writes into the camera file, so an existing file is the result;
            	// otherwise the path comes from the result URI.
            	if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists()) {
                    mSavePath = mCurrentPhotoFile.getAbsolutePath();
                } else {
                    if (data != null) {
                    	// 支持一些其他方式选择好头像之后的回退方式
                        mSavePath = getRealPath(data.getData(), SelectPhotoActivity.this);
                    }
                }
                exit();
                break;
			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}
}
