/*
 * Prints whether two boxes turned by PI/2 intersect, then shows Hitbox.round turning 1000/1800
 * into 0.555556.
 */
import brasaVio.core.Hitbox;

public class test {
	public static void main(String[] args) {
		Hitbox box1 = new Hitbox(0, 0, 5.0, 3.0, Math.PI/2);
		Hitbox box2 = new Hitbox(4.0,2.0, 3.0, 2.0, Math.PI/2);
		System.out.println(Hitbox.intersects(box1, box2));
		double ratio = 1000.0/1800;
		System.out.println(ratio);
		ratio = Hitbox.round(ratio);
		System.out.println(ratio);
	}
}
