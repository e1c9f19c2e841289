package com.fenravio.library.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenravio.library.api.model.Pack;
import com.fenravio.library.api.model.Sticker;
import com.fenravio.library.api.model.UserStickerPacks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FenravioApiTest {

    /** Collects every answer a call gives. */
    static final class Answers<T> implements Callback<T> {
        final List<Object> got = new ArrayList<Object>();

        @Override
        public void success(T value) {
            got.add(value);
        }

        @Override
        public void failure(RuntimeException e) {
            got.add(e);
        }

        /**
         * Idles the main looper up to 500 times with 10 ms sleeps (about 5 s) until count answers
         * arrived. Returns the count-th answer, a value or an exception. If too few came, get
         * throws.
         */
        Object await(int count) throws InterruptedException {
            for (int i = 0; i < 500 && got.size() < count; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return got.get(count - 1);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Fenravio.init runs in the app's start (IMEApplication.onCreate).
        StubServer.start();
    }

    @Test
    public void packsComeFromTheServerThenFromTheStoredCopyFirst() throws Exception {
        Answers<List<Pack>> first = new Answers<List<Pack>>();
        FenravioApi.get().getPacks(first);
        // If the answer is a failure, this cast throws ClassCastException.
        List<Pack> packs = (List<Pack>) first.await(1);
        assertEquals(3, packs.size());
        assertEquals("Nature", packs.get(1).name);
        assertEquals(3, packs.get(1).stickers.size());

        // The second call answers at once from the stored copy, before the server replies.
        Answers<List<Pack>> second = new Answers<List<Pack>>();
        FenravioApi.get().getPacks(second);
        // No idling before this read, so only an answer given during the call itself counts.
        assertEquals(1, second.got.size());
        assertEquals("Faces", ((List<Pack>) second.got.get(0)).get(0).name);
    }

    @Test
    public void addedRecentStickerGoesFirstInTheStoredListAndUserPacksFollowAddAndDelete() throws Exception {
        Answers<List<Sticker>> recent = new Answers<List<Sticker>>();
        FenravioApi.get().getRecent(recent);
        assertEquals(0, ((List<Sticker>) recent.await(1)).size());

        Sticker sun = new Sticker();
        sun.id = 203;
        Answers<List<Sticker>> added = new Answers<List<Sticker>>();
        // The sticker carries only its id; the name in the answer comes from the data stored for
        // id 203.
        FenravioApi.get().addStickerToRecent(sun, added);
        List<Sticker> after = (List<Sticker>) added.await(1);
        assertEquals("sun", after.get(0).name);

        Answers<UserStickerPacks> userPacks = new Answers<UserStickerPacks>();
        FenravioApi.get().getUserPacks(userPacks);
        userPacks.await(1);
        Pack nature = new Pack();
        nature.id = 2;
        Answers<UserStickerPacks> addPack = new Answers<UserStickerPacks>();
        FenravioApi.get().addPackForUser(nature, addPack);
        UserStickerPacks withPack = (UserStickerPacks) addPack.await(1);
        assertEquals(1, withPack.userPacks.size());
        // The user pack refers to the added pack by its id, 2.
        assertEquals(2, withPack.userPacks.get(0).sticker_pack_id);

        Answers<UserStickerPacks> delete = new Answers<UserStickerPacks>();
        FenravioApi.get().deleteUserPack(withPack.userPacks.get(0), delete);
        assertEquals(0, ((UserStickerPacks) delete.await(1)).userPacks.size());

        // Recommendations are computed from the typed text.
        final List<Sticker> recommended = new ArrayList<Sticker>();
        // The listener is not a Callback, so the wait below repeats await's loop by hand. If
        // nothing arrives, get(0) throws.
        FenravioApi.get().stickerRecommendation(null, "sea", new com.fenravio.library.recommendation.RecommendationListener() {
            @Override
            public void onStickerRecommended(android.widget.EditText editText, String text, List<Sticker> stickers) {
                recommended.addAll(stickers);
            }
        });
        for (int i = 0; i < 500 && recommended.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(202, recommended.get(0).id);
        assertEquals("http://stickers.example/images/large/blue.png",
                recommended.get(0).getImageUrl(com.fenravio.library.StickerSize.LARGE));
    }
}
