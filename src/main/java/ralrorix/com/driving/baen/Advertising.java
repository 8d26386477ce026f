package ralrorix.com.driving.baen;

/**
 * ApiStores.geth5 的应答
 */
public class Advertising {
}
