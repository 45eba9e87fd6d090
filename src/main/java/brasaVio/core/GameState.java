/*
 * Snapshot handed to tasks. The fields are final but refer to the collections passed in, so later
 * changes to those collections show through. The no-arg form leaves all three null.
 */
package brasaVio.core;

import java.util.ArrayList;
import java.util.HashMap;

public class GameState {
	public final ArrayList<GameObject> objects;
	public final Map map;
	public final HashMap<String, GameObject> indexedObjects;
	
	public GameState(ArrayList<GameObject> objects, Map map, HashMap<String, GameObject> indexedObjects){
		this.objects = objects;
		this.map = map;
		this.indexedObjects = indexedObjects;
	}

	public GameState() {
		this.objects = null;
		this.map = null;
		this.indexedObjects = null;
	}


}
