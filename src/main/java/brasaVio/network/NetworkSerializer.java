package brasaVio.network;

/**
 * All objects that want to be sent over the network must be this interface.
 * They need to transform themselves into a byte array with the to bytes method and then can reconstruct themselves using the from bytes method.
 * 
 */
public interface NetworkSerializer {
	
	/**
	 * Should get the byte representation of this object.
	 * @return the byte representation of this object.
	 */
	public byte[] toBytes();
	
	/**
	 * Should return a object representing the byte array. 
	 * Does <b>not</b> modify this object, only returns a representation of the argument passed.
	 * @param b the byte array
	 * @return the object representing the byte array
	 */
	public Object fromBytes(byte[] b);
}
