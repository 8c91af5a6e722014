/*
 * Static helpers whose fields hold ad and vibration state shared by every caller in the process.
 * loadInterstitial stores the object its callback receives in interstitialAd and attaches a
 * ReloadInterstitialCallback whose y() calls loadInterstitial again, so each dismissal starts the
 * next request. showInterstitial acts only once an object is stored. loadBanner builds a banner
 * view inside adMobBannerView and reveals cv_ad from the listener's e(), while parseQuestions
 * turns a JSON array into Question objects.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import ads.AdRequest;

import java.util.ArrayList;
import java.util.Objects;

import model.Question;

import net.solmetor.app.tenth.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdsHelper {
   public static s4.g_2 bannerAd;
   public static int bannerCounter = 1;
   /**
    * Set by loadInterstitial only; loadBanner uses its own local request.
    */
   public static AdRequest adRequest;
   public static int interstitialCounter = 1;
   /**
    * Null until a load succeeds, and null again after a load fails.
    */
   public static c5.a_2 interstitialAd;
   public static Vibrator vibrator;
   public static int vibrationCounter = 1;

   static {
      Double.longBitsToDouble(1L);
      Float.intBitsToFloat(1);
   }

   public static void showInterstitial(Activity activity) {

        if (interstitialAd!= null){
            interstitialAd.e(activity);
        }else{
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }



   /**
    * Any failure, such as a missing key or a non-numeric question_id, ends the loop silently, so
    * the caller gets only the questions finished before it; a bad third element yields two. A null
    * array or type gives an empty list.
    */
   public static ArrayList<Question> parseQuestions(JSONArray jsonArray, String type) {
      ArrayList<Question> questions = new ArrayList();

      try {
         int i;
         for (i = 0; i < jsonArray.length(); ++i) {
            Question question = new Question();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            question.id = Integer.parseInt(jsonObject.getString("question_id"));
            question.questionText = jsonObject.getString("question");
            question.answerSuffix = jsonObject.getString("questionsuf");
            // Only non-learning types read note, so for them a missing note aborts parsing.
            if (!type.equals("learning")) {
               question.extraNote = jsonObject.getString("note");
            }

            question.type = jsonObject.getString("question_type");
            // optiona is mandatory. Options a and b are added even when blank, c to e only when
            // their raw string is non-empty, and gaps close up, so a question with a, b and d puts
            // d third.
            question.addOption(jsonObject.getString("optiona").trim());
            if (jsonObject.has("optionb")) {
               question.addOption(jsonObject.getString("optionb").trim());
            }

            if (jsonObject.has("optionc")) {
               if (!jsonObject.getString("optionc").isEmpty() || !jsonObject.getString("optionc").equals("")) {
                  question.addOption(jsonObject.getString("optionc").trim());
               }
            }

            if (jsonObject.has("optiond")) {
               if (!jsonObject.getString("optiond").isEmpty() || !jsonObject.getString("optiond").equals("")) {
                  question.addOption(jsonObject.getString("optiond").trim());
               }
            }

            if (jsonObject.has("optione")) {
               if (!jsonObject.getString("optione").isEmpty() || !jsonObject.getString("optione").equals("")) {
                  question.addOption(jsonObject.getString("optione").trim());
               }
            }

            // The matching option key is read below, so an answer of C without optionc throws and
            // ends parsing.
            String answer = jsonObject.getString("answer");
            question.correctOptions = answer;
            if (answer.equalsIgnoreCase("A")) {
               Objects.requireNonNull(jsonObject.getString("optiona"));
            } else if (answer.equalsIgnoreCase("B")) {
               Objects.requireNonNull(jsonObject.getString("optionb"));
            } else if (answer.equalsIgnoreCase("C")) {
               Objects.requireNonNull(jsonObject.getString("optionc"));
            } else if (answer.equalsIgnoreCase("D")) {
               Objects.requireNonNull(jsonObject.getString("optiond"));
            } else if (answer.equalsIgnoreCase("E")) {
               Objects.requireNonNull(jsonObject.getString("optione"));
            }

            questions.add(question);
         }
      } catch (Exception e) {
         e.printStackTrace();
         System.out.println("Excepation :=" + e);
      }

      return questions;
   }

   /**
    * Builds a fresh request and passes it with the interstitial unit id to c5.a_2.b; C stores the
    * result and z clears it.
    */
   public static void loadInterstitial(Activity activity) {

        AdRequest.Builder builder = new AdRequest.Builder();
         adRequest = new AdRequest(builder);

        c5.a_2.b(activity, activity.getString(R.string.Admob_interstitial_unit_id),
            adRequest, new c5.b_2() {
                // Interstitial loaded.
                @Override
                public void C(Object loadedAd) {
                    AdsHelper.interstitialAd = (c5.a_2) loadedAd;
                    AdsHelper.interstitialAd.c(new ReloadInterstitialCallback(activity));

                }

                // Interstitial failed to load.
                @Override
                public void z(s4.j_2 loadAdError) {
                    // Also drops an object from an earlier success, so showInterstitial falls back
                    // to logging.
                    AdsHelper.interstitialAd = null;
                }
            });
   }

   /**
    * Each call adds another banner view to the container; a layout without adMobBannerView makes
    * addView throw NullPointerException.
    */
   public static void loadBanner(Activity activity) {

        RelativeLayout adMobBannerView = activity.findViewById(R.id.adMobBannerView);
        CardView cvAd = activity.findViewById(R.id.cv_ad);
        View bannerView = activity.findViewById(R.id.adMobBannerView);

        bannerAd = new s4.g_2(activity);
        bannerAd.setAdUnitId(activity.getString(R.string.Admob_Banner_Id));
        bannerAd.setAdSize(s4.f_2.j);

        adMobBannerView.addView(bannerAd);

        AdRequest.Builder builder = new AdRequest.Builder();
        final AdRequest adRequest = new AdRequest(builder);
        bannerAd.b(adRequest);

        bannerAd.setAdListener(new s4.c_2() {
         // Banner loaded.
         @Override
         public void e() {
             // Without cv_ad in the layout, neither view's visibility changes.
             if (cvAd != null) {
                 cvAd.setVisibility(View.VISIBLE);
                 bannerView.setVisibility(View.VISIBLE);
             }


         }

            // Banner failed to load.
            @Override
            public void c(s4.j_2 loadAdError) {
                Log.e("mkmk Banner Admob: ", "Failed" + loadAdError);
            }
      });
   }

   /**
    * Vibrates 100 ms per call; a null service result is not cached, so the lookup repeats on the
    * next call.
    */
   public static void vibrate(Context context) {
      if (vibrator == null) {
         vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      }

      Vibrator currentVibrator = vibrator;
      if (currentVibrator != null) {
         currentVibrator.vibrate(100L);
      }
   }
}
