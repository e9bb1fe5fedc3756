/*
 * Runtime exception carrying an error code next to a message that says one value must be at least
 * another. The constructor builds the text from two resource, key and value triples.
 */
package eg.gov.moj.claims.rest.exception;

public class AmountNotLessException extends RuntimeException{
    
     
    

    private String code;  
    
    
    public AmountNotLessException(String resourceName, String key, String value,String resourceName2, String key2, String value2, String code) {
        super(generateMessage( resourceName, key, value,  resourceName2,  key2,  value2 ));
        this.code =code;
    }
    
    /**
     * Example: ("Claim","id","5","Request","amount","10") gives "Claim With  id = 5 It should be
     * equal or more than Request with amount = 10", with two spaces after "With".
     */
    private static String generateMessage(String resourceName, String key, String value,String resourceName2, String key2, String value2) {

        StringBuilder messageBuilder = new StringBuilder(resourceName).append(" With  ").append(key).append(" = ")
                .append(value).append(" It should be equal or more than ").append(resourceName2).append(" with "  + key2 )
                .append(" = ").append(value2);
        

        return messageBuilder.toString();
    }

    public String getCode() {
        return code;
    } 
    
 
    
}
