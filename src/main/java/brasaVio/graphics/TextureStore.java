package brasaVio.graphics;

/**
 * The textures database that a Camera hands to every Drawable it draws.
 */
public class TextureStore {
}
