/*
 * Builds an image component whose image id comes from the "image" attribute. Both dimensions start
 * as AUTO, so markup must give an explicit width and height or binding fails. Binding checks these
 * preconditions, then waits until the view has been laid out to request the image at its measured
 * pixel size. The loaded drawable is then handed to an ImageDrawableSetter bound to this view.
 */
package app.portal.builder;

import android.graphics.Point;

import java.util.Objects;

import app.image.loader.ImageLoadCallback;

import com.gardeza.zalnovio.net.R;
import com.fenbeza.portal.view.PortalImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageViewBuilder extends ComponentView {
    public String imageId;

    public ImageViewBuilder(ViewMaker viewMaker, ContainerViewBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, R.layout.portal_image);
        this.spacing.setHeight(ViewSize.AUTO);
        this.spacing.setWidth(ViewSize.AUTO);
        final class ImageSetter extends Lambda<Unit> implements Function1<String, Unit> {
            
            ImageSetter() {
                super(1);
            }
            
            @Override
            public Unit invoke(String it) {
                imageId = it;
                return Unit.INSTANCE;
            }
        }
        // The "image" attribute is stored raw into imageId, with no parsing, for onBind to use.
        this.registerAttribute("image", new ImageSetter());
    }
    
    @Override
    public void onBind() {
        // Both sides must be fixed; for example, width 100 with height AUTO fails, and the
        // exception message is the spacing's text.
        boolean sized = !Objects.equals(spacing.width, ViewSize.AUTO)
                && !Objects.equals(spacing.height, ViewSize.AUTO);
        if ((!sized)) {
            String message = spacing.toString();
            throw new IllegalStateException(message);
        }
        // A missing "image" attribute makes binding fail with "Check failed.".
        boolean nonNull = !(imageId == null);
        if ((!nonNull)) {
            String message = "Check failed.".toString();
            throw new IllegalStateException(message);
        }
        PortalImageView imageView = (PortalImageView) requireView();
        // Loader, view and id are held in locals so the deferred action uses the values from bind
        // time.
        ImageLoadCallback loader = this.viewMaker.imageLoader;
        String id = imageId;
        // Requests the image once the view is laid out and its size is known.
        final class LayoutAction extends Lambda<Unit> implements Function0<Unit> {

            LayoutAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                // The width and height are read at layout time, so the request matches the view's
                // real pixel size.
                loader.requestImage(false, id, new Point(imageView.getWidth(), imageView.getHeight()),
                        new ImageDrawableSetter(imageView));
                return Unit.INSTANCE;
            }
        }
        // The request is made only when PortalImageView runs this action, not during onBind
        // itself.
        imageView.setOnLayoutAction(new LayoutAction());
    }
}
