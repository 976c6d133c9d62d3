/*
 * Resolves image ids into drawables by trying, in order, an in-memory cache, a table of generators
 * filled by the constructor (bundled resources, cards, status ranks, chips) and files kept in two
 * storage folders. requestImage answers synchronously on the first hit. On a miss it records a
 * PendingRequest, folds later requests for the same key into it, and hands it to requestWorker as
 * the completion handler. When the response arrives, the handler decodes the image, caches it, may
 * write it to disk, and calls every waiting callback. refresh releases cached drawables, restores
 * the broken-image entries and deletes expired stored files.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StatFs;

import app.graphics.ContentBlock;
import app.graphics.ImageBlock;
import app.graphics.PopupHandler;
import app.graphics.ActionType;
import app.ui.IndexedIterable;
import app.ui.Refreshable;
import app.ui.StrictMap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.gardeza.zalnovio.net.R;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.text.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DefaultImageLoader implements ImageLoadCallback, Refreshable {
    // Tried in order: memory cache, built-in generators, disk storage.
    public final List<Function1<ImageKey, DrawableProvider>> loaders;

    public final Context context;

    /**
     * Receives each cache miss through showPopup, with the PendingRequest as the handler to call
     * once the image data is available.
     */
    public final PopupHandler requestWorker;

    /**
     * Generator that ignores the requested name and always wraps one fixed drawable resource. It
     * serves the built-in names and both embedded maps passed to the constructor.
     */
    private final class ResourceDrawableFactory implements Generator {
        private final int resId;

        ResourceDrawableFactory(int resId) {
            this.resId = resId;
        }

        @Override
        public DrawableProvider create(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            Context context = DefaultImageLoader.this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            return new ResourceDrawable(context, resId, null, 4);
        }
    }
    /**
     * Predicate used by refresh to pick the cached values that implement Refreshable, so only
     * those get their own refresh call before the cache is cleared.
     */
    private static final class ReleasableFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
        public static final ReleasableFilter INSTANCE = new ReleasableFilter();

        @Override
        public final Boolean invoke(Object p1) {
            return p1 instanceof Refreshable;
        }

        ReleasableFilter() {
            super(1);
        }
    }
    /**
     * Holds the two broken-image entries from construction onward, and again after each refresh,
     * because putBrokenImages runs in both places.
     */
    public final StrictMap<ImageKey, DrawableProvider> imageCache;
    /**
     * Results of generators are never put into imageCache, so a generator runs again on every
     * request for its key.
     */
    public final StrictMap<ImageKey, Generator> generators;

    /**
     * requestImage adds an entry only after finding none with an equal key, so it adds at most one
     * entry per key. PendingRequest.invoke removes the entry when the response arrives.
     */
    public final ArrayList<PendingRequest> pendingRequests;

    /**
     * Its folders map pairs each folder path, read with keyAt, with the set of stored ids, read
     * with valueAt. Index 1 or 0 is picked from a boolean flag, and lookups check that id set
     * rather than the file system.
     */
    public final ImageFolderStore storage;

    /**
     * Builds storage, the loader chain and the generator table, then seeds the broken images. The
     * generator loader reads UNCACHED_BROKEN_IMAGE as its fallback, so those entries must exist
     * before any request arrives.
     */
    public DefaultImageLoader(Context context, PopupHandler requestWorker, StrictMap<String, Integer> embeddedIcons, StrictMap<String, Integer> embeddedImages) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(requestWorker, "requestWorker");
        Intrinsics.checkNotNullParameter(embeddedIcons, "embeddedIcons");
        Intrinsics.checkNotNullParameter(embeddedImages, "embeddedImages");
        this.context = context;
        this.requestWorker = requestWorker;
        this.storage = new ImageFolderStore(this.context, null, 2);
        this.generators = new StrictMap<>();
        this.imageCache = new StrictMap<>();
        this.pendingRequests = new ArrayList<>();
        this.loaders = kotlin.collections.CollectionsKt.listOf(new Function1<ImageKey, DrawableProvider>() {
            @Override
            public DrawableProvider invoke(ImageKey p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                return (DrawableProvider) DefaultImageLoader.this.imageCache.getOrDefault(p1, null);
            }
        }, new Function1<ImageKey, DrawableProvider>() {
            @Override
            public DrawableProvider invoke(ImageKey p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                DefaultImageLoader loader = DefaultImageLoader.this;
                DrawableProvider drawableProvider = null;
                // A key that has a generator never reaches the disk loader. That holds whenever
                // the generator returns a provider or throws; only a null return lets lookup
                // continue to disk.
                Generator generator = (Generator) loader.generators.getOrDefault(p1, null);
                if (generator != null) {
                    Object result;
                    try {
                        // The generator receives the key string, for example "card12" or
                        // "status3", which shared generators use to tell their keys apart.
                        result = generator.create(p1.key);
                    } catch (Throwable param) {
                        // Any Throwable is turned into a failure value instead of escaping, so a
                        // faulty generator yields the uncached broken image rather than aborting
                        // requestImage.
                        result = kotlin.ResultKt.createFailure(param);
                    }
                    Object fallback = loader.imageCache.get(ImageKey.UNCACHED_BROKEN_IMAGE);
                    drawableProvider = (DrawableProvider) (result instanceof Result.Failure ? fallback : result);
                }
                return drawableProvider;
            }
        }, new Function1<ImageKey, DrawableProvider>() {
            @Override
            public DrawableProvider invoke(ImageKey p1) {
                CachedImage cachedImage;
                Intrinsics.checkNotNullParameter(p1, "p1");
                DefaultImageLoader defaultImageLoader = DefaultImageLoader.this;
                DrawableProvider drawableProvider = null;
                ImageFolderStore imageFolderStore = defaultImageLoader.storage;
                // Same flag-to-folder rule as elsewhere: a persistent key reads folder 1, any
                // other key reads folder 0.
                int folderIndex = p1.isPersistent ? 1 : 0;
                String imageId = p1.key;
                Intrinsics.checkNotNullParameter(imageId, "imageId");
                // An id missing from the in-memory set is treated as absent without touching disk.
                // An id listed in the set whose file is gone makes the open throw, which is caught
                // below as a miss.
                if (!imageFolderStore.folders.valueAt(folderIndex).contains(imageId)) {
                    cachedImage = null;
                } else {
                    try (FileInputStream in = new FileInputStream((String) imageFolderStore.folders.keyAt(folderIndex) + imageId)) {
                        // The buffer is sized from available(), which for a local file stream is
                        // taken as the whole file length.
                        byte[] bytes = new byte[in.available()];
                        int readBytes = 0;
                        // Reads until the buffer is full. An early end of stream throws
                        // IOException, and the catch below turns it into a miss.
                        while (readBytes < bytes.length) {
                            int read = in.read(bytes, readBytes, bytes.length - readBytes);
                            if (read == -1) {
                                throw new IOException();
                            }
                            readBytes += read;
                        }
                        cachedImage = ImageFileCodec.decode(bytes);
                    } catch (Exception unused) {
                        cachedImage = null;
                    }
                }
                if (cachedImage != null) {
                    // A stored image that parses but cannot be decoded is removed from both the id
                    // set and the disk. The key then falls through to null, and requestImage
                    // fetches it through requestWorker.
                    DrawableProvider decodeImage = defaultImageLoader.decodeImage(cachedImage);
                    if (decodeImage != null) {
                        defaultImageLoader.imageCache.put(p1, decodeImage);
                        drawableProvider = decodeImage;
                    } else {
                        ImageFolderStore imageFolderStore2 = defaultImageLoader.storage;
                        int folderIndex2 = p1.isPersistent ? 1 : 0;
                        String imageId2 = p1.key;
                        Intrinsics.checkNotNullParameter(imageId2, "imageId");
                        imageFolderStore2.folders.valueAt(folderIndex2).remove(imageId2);
                        new File((String) imageFolderStore2.folders.keyAt(folderIndex2), imageId2).delete();
                    }
                }
                return drawableProvider;
            }
        });
        StrictMap<ImageKey, Generator> strictMap = this.generators;
        ImageKey.ImageKeyFactory imageKeyFactory = ImageKey.factory;
        // Built-in icon names are registered under keys made by createCached. embeddedIcons below
        // use the same factory method, while embeddedImages use createUncached.
        strictMap.put(imageKeyFactory.createCached("account_circle"), new ResourceDrawableFactory(R.drawable.account_circle));
        this.generators.put(imageKeyFactory.createCached("arrow_left"), new ResourceDrawableFactory(R.drawable.arrow_left));
        this.generators.put(imageKeyFactory.createCached("arrow_right"), new ResourceDrawableFactory(R.drawable.arrow_right));
        this.generators.put(imageKeyFactory.createCached("boleto"), new ResourceDrawableFactory(R.drawable.boleto));
        this.generators.put(imageKeyFactory.createCached("bonuses"), new ResourceDrawableFactory(R.drawable.bonuses));
        this.generators.put(imageKeyFactory.createCached("cashier"), new ResourceDrawableFactory(R.drawable.cashier));
        this.generators.put(imageKeyFactory.createCached("cashout"), new ResourceDrawableFactory(R.drawable.cashout));
        this.generators.put(imageKeyFactory.createCached("challenge"), new ResourceDrawableFactory(R.drawable.challenge));
        this.generators.put(imageKeyFactory.createCached("challenge_race"), new ResourceDrawableFactory(R.drawable.challenge_race));
        this.generators.put(imageKeyFactory.createCached("circle_o"), new ResourceDrawableFactory(R.drawable.circle_o));
        this.generators.put(imageKeyFactory.createCached("circle_v"), new ResourceDrawableFactory(R.drawable.circle_v));
        this.generators.put(imageKeyFactory.createCached("circle_x"), new ResourceDrawableFactory(R.drawable.circle_x));
        this.generators.put(imageKeyFactory.createCached("close"), new ResourceDrawableFactory(R.drawable.close));
        this.generators.put(imageKeyFactory.createCached("credit_card"), new ResourceDrawableFactory(R.drawable.credit_card));
        this.generators.put(imageKeyFactory.createCached("crown"), new ResourceDrawableFactory(R.drawable.crown));
        this.generators.put(imageKeyFactory.createCached("delete"), new ResourceDrawableFactory(R.drawable.delete));
        this.generators.put(imageKeyFactory.createCached("deposit"), new ResourceDrawableFactory(R.drawable.deposit));
        this.generators.put(imageKeyFactory.createCached("dropdown"), new ResourceDrawableFactory(R.drawable.dropdown));
        this.generators.put(imageKeyFactory.createCached("edit"), new ResourceDrawableFactory(R.drawable.edit));
        this.generators.put(imageKeyFactory.createCached("expand_less"), new ResourceDrawableFactory(R.drawable.expand_less));
        this.generators.put(imageKeyFactory.createCached("expand_more"), new ResourceDrawableFactory(R.drawable.expand_more));
        this.generators.put(imageKeyFactory.createCached("eye_off"), new ResourceDrawableFactory(R.drawable.eye_off));
        this.generators.put(imageKeyFactory.createCached("eye_on"), new ResourceDrawableFactory(R.drawable.eye_on));
        this.generators.put(imageKeyFactory.createCached("gamemode_pm"), new ResourceDrawableFactory(R.drawable.gamemode_pm));
        this.generators.put(imageKeyFactory.createCached("gamemode_rm"), new ResourceDrawableFactory(R.drawable.gamemode_rm));
        this.generators.put(imageKeyFactory.createCached("help"), new ResourceDrawableFactory(R.drawable.help));
        this.generators.put(imageKeyFactory.createCached("history"), new ResourceDrawableFactory(R.drawable.history));
        this.generators.put(imageKeyFactory.createCached("icon_qiwi"), new ResourceDrawableFactory(R.drawable.icon_qiwi));
        this.generators.put(imageKeyFactory.createCached("icon_wm"), new ResourceDrawableFactory(R.drawable.icon_wm));
        this.generators.put(imageKeyFactory.createCached("loan"), new ResourceDrawableFactory(R.drawable.loan));
        this.generators.put(imageKeyFactory.createCached("lock"), new ResourceDrawableFactory(R.drawable.lock));
        this.generators.put(imageKeyFactory.createCached("logout"), new ResourceDrawableFactory(R.drawable.logout));
        this.generators.put(imageKeyFactory.createCached("menu"), new ResourceDrawableFactory(R.drawable.menu));
        this.generators.put(imageKeyFactory.createCached("more"), new ResourceDrawableFactory(R.drawable.more));
        this.generators.put(imageKeyFactory.createCached("mpp_exchange"), new ResourceDrawableFactory(R.drawable.mpp_exchange));
        this.generators.put(imageKeyFactory.createCached("myclub_logo"), new ResourceDrawableFactory(R.drawable.myclub_logo));
        this.generators.put(imageKeyFactory.createCached("phone"), new ResourceDrawableFactory(R.drawable.phone));
        this.generators.put(imageKeyFactory.createCached("share"), new ResourceDrawableFactory(R.drawable.share));
        this.generators.put(imageKeyFactory.createCached("skrill"), new ResourceDrawableFactory(R.drawable.skrill));
        this.generators.put(imageKeyFactory.createCached("smsphone"), new ResourceDrawableFactory(R.drawable.smsphone));
        this.generators.put(imageKeyFactory.createCached("store"), new ResourceDrawableFactory(R.drawable.store));
        this.generators.put(imageKeyFactory.createCached("support"), new ResourceDrawableFactory(R.drawable.support));
        this.generators.put(imageKeyFactory.createCached("terminal"), new ResourceDrawableFactory(R.drawable.terminal));
        this.generators.put(imageKeyFactory.createCached("transfer"), new ResourceDrawableFactory(R.drawable.transfer));
        this.generators.put(imageKeyFactory.createCached("twist_logo"), new ResourceDrawableFactory(R.drawable.twist_logo));
        this.generators.put(imageKeyFactory.createCached("usericon"), new ResourceDrawableFactory(R.drawable.usericon));
        embeddedIcons.forEachEntry(new Function2<String, Integer, Unit>() {
            @Override
            public Unit invoke(String name, Integer resId) {
                Intrinsics.checkNotNullParameter(name, "name");
                DefaultImageLoader.this.generators.put(ImageKey.factory.createCached(name), new ResourceDrawableFactory(resId));
                return Unit.INSTANCE;
            }
        });
        embeddedImages.forEachEntry(new Function2<String, Integer, Unit>() {
            @Override
            public Unit invoke(String name, Integer resId) {
                Intrinsics.checkNotNullParameter(name, "name");
                DefaultImageLoader.this.generators.put(ImageKey.factory.createUncached(name), new ResourceDrawableFactory(resId));
                return Unit.INSTANCE;
            }
        });
        Intrinsics.checkNotNullParameter(this.context, "context");
        // Must run before any request, because the generator loader's failure path reads
        // UNCACHED_BROKEN_IMAGE from imageCache.
        putBrokenImages();
        CardImageLoader cardImageLoader = new CardImageLoader(this.context);
        // Registers 53 keys, card0 through card52 inclusive, all sharing one CardImageLoader that
        // tells them apart by the name it receives.
        for (int i = 0; i <= 52; i++) {
            this.generators.put(ImageKey.factory.createUncached("card" + i), cardImageLoader);
        }
        Generator generator = new Generator() {
            @Override
            public DrawableProvider create(String name) {
                Intrinsics.checkNotNullParameter(name, "name");
                StatusDrawable statusDrawable = new StatusDrawable(DefaultImageLoader.this.context);
                // Last character '1'..'5' selects rank 0..4.
                int rank = name.charAt(name.length() - 1) - 49;
                boolean inRange = 0 <= rank && 4 >= rank;
                if (inRange) {
                    statusDrawable.setRank(rank);
                    Intrinsics.checkNotNullParameter(statusDrawable, "drawable");
                    return new ResourceDrawable(null, -1, statusDrawable, null);
                }
                // An out-of-range suffix throws here. The generator loader catches it and returns
                // the uncached broken image.
                throw new IllegalArgumentException(name.toString());
            }
        };
        for (int i = 1; i <= 4; i++) {
            this.generators.put(ImageKey.factory.createUncached("status" + i), generator);
        }
        ChipDrawableFactory chipDrawableFactory = new ChipDrawableFactory(this.context);
        // Seven keys, chip0 through chip6, share one ChipDrawableFactory instance.
        for (int i = 0; i <= 6; i++) {
            this.generators.put(ImageKey.factory.createUncached("chip" + i), chipDrawableFactory);
        }
    }

    /**
     * Seeds the two fallback entries: a bundled resource under CACHED_BROKEN_IMAGE and a
     * BrokenImageDrawable under UNCACHED_BROKEN_IMAGE. PendingRequest picks between them by the
     * icon flag.
     */
    private void putBrokenImages() {
        this.imageCache.put(ImageKey.CACHED_BROKEN_IMAGE, new ResourceDrawable(this.context, R.drawable.broken_image, null, 4));
        Drawable brokenImageDrawable = new BrokenImageDrawable(this.context);
        Intrinsics.checkNotNullParameter(brokenImageDrawable, "drawable");
        this.imageCache.put(ImageKey.UNCACHED_BROKEN_IMAGE, new ResourceDrawable(null, -1, brokenImageDrawable, null));
    }

    /**
     * Order matters. Cached drawables are refreshed before the cache is cleared, the broken images
     * are put back because clear removed them, and then expired files are pruned from both
     * folders.
     */
    @Override
    public void refresh() {
        StrictMap<ImageKey, DrawableProvider> cache = this.imageCache;
        IndexedIterable values = new IndexedIterable(cache);
        Intrinsics.checkNotNullParameter(values, "$this$asSequence");
        Iterator it = ((Sequence) kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(values), ReleasableFilter.INSTANCE)).iterator();
        while (it.hasNext()) {
            ((Refreshable) it.next()).refresh();
        }
        // After this, every image except the broken placeholders is loaded again on its next
        // request, from a generator, from disk or through requestWorker.
        cache.clear();
        putBrokenImages();
        // Drop stored images whose expiry time (first long of the file) has passed.
        ImageFolderStore store = this.storage;
        int folderCount = store.folders.size();
        // An exception while walking one folder's set abandons the rest of that folder, and the
        // outer catch moves on to the next folder.
        for (int folderIndex = 0; folderIndex < folderCount; folderIndex++) {
            try {
                Iterator<String> iterator = store.folders.valueAt(folderIndex).iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    long expiresAt;
                    // Only the first eight bytes are read, the timestamp that PendingRequest
                    // writes first. A file that cannot be opened or is shorter than that is
                    // skipped and kept.
                    try (DataInputStream in = new DataInputStream(new FileInputStream((String) store.folders.keyAt(folderIndex) + name))) {
                        expiresAt = in.readLong();
                    } catch (Exception unreadable) {
                        continue;
                    }
                    // An expiry of 0 never expires. With expiresAt 1000 and a current time of
                    // 1500, the file is deleted.
                    if (expiresAt != 0L && System.currentTimeMillis() >= expiresAt) {
                        // Removing through the iterator keeps the in-memory id set consistent with
                        // the file deleted on the next line.
                        iterator.remove();
                        new File((String) store.folders.keyAt(folderIndex), name).delete();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void requestImage(boolean transparent, String imageId, Point size, Function3<? super Boolean, ? super String, ? super Drawable, Unit> callback) {
        DrawableProvider drawableProvider;
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!(imageId.length() > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        ImageKey imageKey = new ImageKey(imageId, transparent);
        Iterator<Function1<ImageKey, DrawableProvider>> it = this.loaders.iterator();
        while (true) {
            if (!it.hasNext()) {
                drawableProvider = null;
                break;
            } else {
                drawableProvider = it.next().invoke(imageKey);
                if (drawableProvider != null) {
                    break;
                }
            }
        }
        if (drawableProvider != null) {
            callback.invoke(Boolean.valueOf(transparent), imageId, drawableProvider.createDrawable(size.x, size.y));
            return;
        }
        // A second key equal to the first is built for the pending lookup, which compares keys by
        // equality.
        ImageKey imageKey2 = new ImageKey(imageId, transparent);
        Iterator<PendingRequest> it2 = this.pendingRequests.iterator();
        PendingRequest pendingRequest;
        while (true) {
            if (it2.hasNext()) {
                PendingRequest next = it2.next();
                if (Intrinsics.areEqual(next.drawableInfo, imageKey2)) {
                    pendingRequest = next;
                    break;
                }
            } else {
                pendingRequest = null;
                break;
            }
        }
        // A request already in flight for this key keeps this caller's size and callback in its
        // duplicates list, so only one fetch is issued per key.
        if (pendingRequest != null) {
            Intrinsics.checkNotNullParameter(size, "size");
            Intrinsics.checkNotNullParameter(callback, "callback");
            if (pendingRequest.duplicates == null) {
                pendingRequest.duplicates = new ArrayList<>();
            }
            List list = pendingRequest.duplicates;
            if (list != null) {
                list.add(new Pair(size, callback));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("duplicates");
            throw null;
        }
        // The entry is added before showPopup. A worker that answers synchronously can then find
        // and remove it in PendingRequest.invoke.
        PendingRequest pendingRequest2 = new PendingRequest(imageKey2, size, callback);
        this.pendingRequests.add(pendingRequest2);
        // Persistent keys are requested as ICON and others as IMAGE. invoke maps ICON back to the
        // icon flag when it builds the cache key.
        this.requestWorker.showPopup(imageKey2.isPersistent ? ActionType.ICON : ActionType.IMAGE, imageKey2.key, size, pendingRequest2);
    }

    /**
     * Returns null when the data cannot be decoded. Callers treat null as a broken image, and the
     * disk loader also deletes the stored file. Data with a known bitmap format goes through
     * BitmapFactory; anything else is parsed as UTF-8 SVG text.
     */
    public final DrawableProvider decodeImage(CachedImage cachedImage) {
        boolean isBitmap = cachedImage.hasKnownFormat;
        DrawableProvider drawableProvider = null;
        if (isBitmap) {
            byte[] data = cachedImage.data;
            Intrinsics.checkNotNullParameter(data, "data");
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, which leaves
            // the result null.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(null, bitmap);
                drawableProvider = new ResourceDrawable(null, -1, drawable, null);
            }
        } else {
            String id = cachedImage.id;
            byte[] data = cachedImage.data;
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(data, "data");
            try {
                Charset charset = Charsets.UTF_8;
                SVG svg = SVG.getFromString(new String(data, charset));
                Intrinsics.checkNotNullExpressionValue(svg, "svg");
                drawableProvider = new SvgDrawableProvider(id, svg);
            } catch (SVGParseException ignored) {
            }
        }
        return drawableProvider;
    }

    /**
     * Completion handler for one key fetched through requestWorker. It keeps the first caller's
     * size and callback and collects later callers for the same key in duplicates.
     */
    public final class PendingRequest implements Function3<ActionType, String, ContentBlock, Unit> {
        /**
         * Stays null until a second request for the same key arrives while this one is pending.
         */
        public List<Pair<Point, Function3<Boolean, String, Drawable, Unit>>> duplicates;
        public final Function3<Boolean, String, Drawable, Unit> callback;
        public final ImageKey drawableInfo;
        public final Point size;

        public PendingRequest(ImageKey drawableInfo, Point size, Function3<? super Boolean, ? super String, ? super Drawable, Unit> callback) {
            Intrinsics.checkNotNullParameter(drawableInfo, "drawableInfo");
            Intrinsics.checkNotNullParameter(size, "size");
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.drawableInfo = drawableInfo;
            this.size = size;
            this.callback = (Function3<Boolean, String, Drawable, Unit>) callback;
        }

        @Override
        public Unit invoke(ActionType requestType, String imageId, ContentBlock contentBlock) {
            try {
                Intrinsics.checkNotNullParameter(requestType, "type");
                Intrinsics.checkNotNullParameter(imageId, "imageId");
                Intrinsics.checkNotNullParameter(contentBlock, "response");
                // Removed first, so a request for this key made from inside a callback below finds
                // the cache entry or starts a fresh fetch instead of joining a finished request.
                DefaultImageLoader.this.pendingRequests.remove(this);
                boolean isIcon = true;
                ImageKey imageKey;
                if (requestType == ActionType.ICON) {
                } else {
                    isIcon = false;
                }
                // The response must be an ImageBlock; any other ContentBlock fails the cast. A
                // null imageData selects a broken image.
                CachedImage cachedImage = ((ImageBlock) contentBlock).imageData;
                if (cachedImage != null) {
                    DrawableProvider decodeImage = DefaultImageLoader.this.decodeImage(cachedImage);
                    if (decodeImage != null) {
                        imageKey = new ImageKey(imageId, isIcon);
                        StrictMap<ImageKey, DrawableProvider> cache = DefaultImageLoader.this.imageCache;
                        cache.put(imageKey, decodeImage);
                        ImageFolderStore store = DefaultImageLoader.this.storage;
                        Intrinsics.checkNotNullParameter(imageId, "imageId");
                        // Skips writing when the id is already listed in the folder chosen by the
                        // icon flag. The write below picks its folder from the image's own
                        // isTransparent flag.
                        if (!store.folders.valueAt(isIcon ? 1 : 0).contains(imageId)) {
                            ImageFolderStore store2 = DefaultImageLoader.this.storage;
                            Intrinsics.checkNotNullParameter(cachedImage, "imageData");
                            // Images with a timestamp of -1 are cached in memory only and never
                            // written to disk.
                            if (cachedImage.timestamp != -1) {
                                byte[] bytes = ImageFileCodec.PNG_SIGNATURE;
                                Intrinsics.checkNotNullParameter(cachedImage, "$this$toByteArray");
                                // Stored layout: expiry time, transparency flag, id, data length, data.
                                int idLength = cachedImage.id.length();
                                byte[] data = cachedImage.data;
                                // Initial buffer capacity: 8 bytes for the long, 1 for the boolean
                                // and 2 for the writeUTF length prefix give 11, plus the id
                                // length, which is exact for single-byte characters. For id "logo"
                                // with 1000 data bytes, that is 15 + 1004 = 1019. The stream grows
                                // if the estimate is short.
                                int size = 11 + idLength;
                                int byteSize = 4 + data.length;
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(size + byteSize);
                                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                                // This leading long is the value refresh reads as the expiry time.
                                dataOutputStream.writeLong(cachedImage.timestamp);
                                dataOutputStream.writeBoolean(cachedImage.isTransparent);
                                dataOutputStream.writeUTF(cachedImage.id);
                                dataOutputStream.writeInt(cachedImage.data.length);
                                dataOutputStream.write(cachedImage.data);
                                byte[] imageData = byteArrayOutputStream.toByteArray();
                                Intrinsics.checkNotNullExpressionValue(imageData, "byteArray.toByteArray()");
                                StatFs statFs = new StatFs(store2.folderPath);
                                // Before API 18 only the int-returning StatFs methods exist, so
                                // both branches multiply as long to compute free bytes.
                                long availableBytes = Build.VERSION.SDK_INT < 18 ? ((long) statFs.getAvailableBlocks()) * ((long) statFs.getBlockSize()) : statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
                                String targetFolder = (String) store2.folders.keyAt(cachedImage.isTransparent ? 1 : 0);
                                File targetFile = new File(targetFolder, cachedImage.id);
                                // The file is written only when free space covers the whole record
                                // and the canonical target path lies inside the folder. An id such
                                // as "../x" resolves outside the folder and is refused.
                                if (availableBytes >= ((long) imageData.length) && isWithinFolder(new File(targetFolder), targetFile)) {
                                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                                    Object res;
                                    try {
                                        fileOutputStream.write(imageData);
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                        // The id enters the set only after a complete write, so
                                        // lookups never see a partly written file.
                                        store2.folders.valueAt(cachedImage.isTransparent ? 1 : 0).add(cachedImage.id);
                                        res = Boolean.TRUE;
                                    } catch (Throwable t) {
                                        try {
                                            fileOutputStream.close();
                                        } catch (IOException ignored) {
                                        }
                                        targetFile.delete();
                                        res = kotlin.ResultKt.createFailure(t);
                                    }
                                    ((Boolean) (res instanceof Result.Failure ? Boolean.FALSE : res)).booleanValue();
                                }
                            }
                        }
                    } else {
                        // The broken-image key matches the icon flag, so icons get the bundled
                        // resource and other images get BrokenImageDrawable.
                        imageKey = isIcon ? ImageKey.CACHED_BROKEN_IMAGE : ImageKey.UNCACHED_BROKEN_IMAGE;
                    }
                } else {
                    imageKey = isIcon ? ImageKey.CACHED_BROKEN_IMAGE : ImageKey.UNCACHED_BROKEN_IMAGE;
                }
                // Callbacks are skipped only if the cache is empty. Otherwise the first caller and
                // then each duplicate receive a new drawable at their own requested size.
                if (!DefaultImageLoader.this.imageCache.isEmpty()) {
                    DrawableProvider drawableProvider = (DrawableProvider) DefaultImageLoader.this.imageCache.get(imageKey);
                    Function3<Boolean, String, Drawable, Unit> function3 = callback;
                    Point point = this.size;
                    function3.invoke(Boolean.valueOf(isIcon), imageId, drawableProvider.createDrawable(point.x, point.y));
                    List<Pair<Point, Function3<Boolean, String, Drawable, Unit>>> list = this.duplicates;
                    if (list != null) {
                        for (Pair<Point, Function3<Boolean, String, Drawable, Unit>> pair : list) {
                            pair.getSecond().invoke(Boolean.valueOf(isIcon), imageId, drawableProvider.createDrawable(pair.getFirst().x, pair.getFirst().y));
                        }
                    }
                }
                return Unit.INSTANCE;
            } catch (IOException e) {
                // Function3.invoke cannot declare IOException, so rethrow passes it on unwrapped.
                // Its return type lets this line be written as a throw statement.
                throw rethrow(e);
            }
        }

        // Rethrows a checked exception without declaring it.
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * The separator is appended before the prefix test so that folder "/a/img" does not match
     * "/a/img2/x". A canonicalisation error returns false, and nothing is written.
     */
    private static boolean isWithinFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Receives the key string. Returning null lets the lookup fall through to disk storage, while
     * throwing yields the uncached broken image.
     */
    public interface Generator {
        DrawableProvider create(String str);
    }
}
