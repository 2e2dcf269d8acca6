package mapper

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewTemplate as WriteReviewTemplateModel

/**
 * The write-a-review form: the service's template to the form's fields, and the filled fields
 * back to the body the service takes.
 */
class WriteReviewTemplateDataMapper {

    fun toDomain(model: WriteReviewTemplateModel): WriteReviewTemplate =
        WriteReviewTemplate(fields = model.fields.orEmpty())

    fun toApi(template: WriteReviewTemplate): WriteReviewTemplateModel =
        WriteReviewTemplateModel(pageId = null, locale = null, fields = template.fields, contextInformation = null)
}
