// Stand-in for ButterKnife 8's @BindView (butterknife): marks a field bound to a view id. The field is bound by the class's
// pre-generated $$ViewBinder through the ButterKnife 7.0.1 runtime.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
