/*
 * Mutable width and height pair that BitmapUtils.readImageSize fills from decoded image bounds.
 */
package zaltara.promo;

public class ImageSize {
    public int width;
    public int height;

    public ImageSize(int w, int h) {
        this.width = w;
        this.height = h;
    }
}
